package cz.o2.o2tw.cast.handler;

import android.os.Message;

final class LazyMessage extends kotlin.jvm.internal.Lambda<Message> implements kotlin.jvm.functions.Function0<Message> {
    final CastService holder;

    LazyMessage(CastService holder) {
        super(0);
        this.holder = holder;
    }

    /**
     * Each call rebuilds the message from the holder's payload at that moment, under
     * CastService.messageCode.
     */
    @Override
    public final Message invoke() {
        return CastService.Companion.createMessage(CastService.messageCode, CastService.payloadOf(this.holder));
    }
}
