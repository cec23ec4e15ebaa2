package cz.o2.o2tw.cast.controllers;

import android.os.Handler;
import android.os.Messenger;

import e.e.b.m;

final class MessengerLazy extends m<Messenger> implements e.e.a.a_2<Messenger> {

    final ChromecastController controller;

    @Override
    public final Messenger b() {
        // The Handler takes the calling thread's Looper, so b() must run on a thread with a Looper
        // or construction throws.
        return new Messenger(new Handler(new ReplyHandlerCallback(this)));
    }

    MessengerLazy(final ChromecastController controller) {
        super(0);
        this.controller = controller;
    }
}
