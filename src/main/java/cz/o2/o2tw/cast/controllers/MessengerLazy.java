package cz.o2.o2tw.cast.controllers;

import android.os.Handler;
import android.os.Messenger;

import kotlin.jvm.internal.Lambda;

final class MessengerLazy extends Lambda<Messenger> implements kotlin.jvm.functions.Function0<Messenger> {

    final ChromecastController controller;

    @Override
    public final Messenger invoke() {
        // The Handler takes the calling thread's Looper, so invoke() must run on a thread with a Looper
        // or construction throws.
        return new Messenger(new Handler(new ReplyHandlerCallback(this)));
    }

    MessengerLazy(final ChromecastController controller) {
        super(0);
        this.controller = controller;
    }
}
