package cz.o2.o2tw.cast.handler;

import android.os.Message;

final class LazyMessage extends kotlin.jvm.internal.Lambda<Message> implements kotlin.jvm.functions.Function0<Message> {
    final CastService holder;

    LazyMessage(CastService holder) {
        super(0);
        this.holder = holder;
    }

    /**
     * Each call rebuilds the media data message (102) from the holder's media data at that moment.
     */
    @Override
    public final Message invoke() {
        return CastService.CastMessages.mediaDataMessage(this.holder.getMediaData());
    }
}
