/*
 * Background task queued by ChannelProgramsViewModel2.load. It finds the channel by the view
 * model's key in the channel DAO and publishes it to the channel LiveData.
 */
package cz.o2.o2tw.carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class LoadChannelProgramsAction extends Lambda implements Function1 {
    final ChannelProgramsViewModel2 channel;

    LoadChannelProgramsAction(ChannelProgramsViewModel2 channelProgramsViewModel2) {
        super(1);
        this.channel = channelProgramsViewModel2;
    }

    public final void execute(AnkoAsyncContext<ChannelProgramsViewModel2> receiver) {
        // postValue is used because this runs off the main thread.
        this.channel.getChannel().postValue(ChannelProgramsViewModel2.getDatabase(this.channel).channelDao().findChannelByKey(ChannelProgramsViewModel2.getChannelKey(this.channel)));
    }

    @Override
    public Object invoke(Object receiver) {
        execute((AnkoAsyncContext<ChannelProgramsViewModel2>) receiver);
        return Unit.INSTANCE;
    }
}
