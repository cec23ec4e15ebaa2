/*
 * Handler callback that passes each incoming message to the controller's handleMessage, whose
 * boolean result says whether the message was handled.
 */
package cz.o2.o2tw.cast.controllers;

import android.os.Handler;
import android.os.Message;

final class ReplyHandlerCallback implements Handler.Callback {

    final MessengerLazy owner;

    @Override
    public final boolean handleMessage(final Message it) {

        return this.owner.controller.handleMessage(it);
    }

    ReplyHandlerCallback(final MessengerLazy owner) {
        this.owner = owner;
    }
}
