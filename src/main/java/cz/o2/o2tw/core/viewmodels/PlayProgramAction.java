/*
 * Background task body that picks a MediaStream for a program and then starts watching it. A
 * program running now gets a live channel source. An ended program gets an EPG source with the
 * given position and the channel found in the view model's repository. ProgramWatchStarter then
 * receives this task, the async context and the stream. It runs at once, or after the program
 * detail loads for a multi program that has no subchannels.
 */
package cz.o2.o2tw.core.viewmodels;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.common.BillingUrlBuilder;
import cz.o2.o2tw.carousel2.ProgramDetailLiveData;
import cz.o2.o2tw.carousel2.StreamSourceFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;

final class PlayProgramAction extends Lambda implements Function1 {
    final O2PlayerViewModel viewModel;
    final Program program;
    final Long position;
    final Function1 callback;

    PlayProgramAction(O2PlayerViewModel o2PlayerViewModel, Program program, Long position, Function1 callback) {
        super(1);
        this.viewModel = o2PlayerViewModel;
        this.program = program;
        this.position = position;
        this.callback = callback;
    }

    /**
     * If neither branch matches, stream stays null and the starter gets null. This happens for a
     * program that has not started yet, or one whose end equals the current time.
     */
    public final void playProgram(AnkoAsyncContext<O2PlayerViewModel> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        MediaStream stream = null;
        StreamSourceFactory factory = new StreamSourceFactory();
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with now at 1000, start 900 and end 1100 is live. Start 800 and end 1000
        // matches neither branch, because end is not below now.
        if (program.getEnd() > currentTimeMillis && program.getStart() <= currentTimeMillis) {
            // Program is running now
            stream = factory.createChannelLiveSource(program.getChannelKey(), program.getName(),
                    BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.getImageBaseUri(), program.getTitlePicture()),
                    program.getStart(), program.getEnd(), program.getEpgId(), program.getLongDescription());
        } else if (program.getEnd() < currentTimeMillis && program.getStart() < currentTimeMillis) {
            // Program has already ended
            Channel channel = viewModel.getRepository().findChannel(program.getChannelKey());
            // The title picture is joined onto the image base URI by BillingUrlBuilder, the same
            // way as in the live branch.
            stream = factory.createEpgSource(program.getChannelKey(), program.getName(),
                    BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.getImageBaseUri(), program.getTitlePicture()),
                    program.getStart(), program.getEnd(), Long.valueOf(program.getEpgId()), position,
                    program.getLongDescription(), channel);
        }
        // The starter is built once before the branch, so both paths use the same stream.
        ProgramWatchStarter starter = new ProgramWatchStarter(this, receiver, stream);
        if (program.getMulti() && program.getSubchannels() == null) {
            // Subchannels of a multi program have to be loaded first
            new ProgramDetailLiveData(program.getEpgId()).getLiveData().observeForever(new ProgramLoadCallback(starter));
        } else {
            starter.invoke(program);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // Anko's doAsync passes its AnkoAsyncContext here. Any other argument type fails the cast.
        playProgram((AnkoAsyncContext) obj);
        return Unit.INSTANCE;
    }
}
