/*
 * Function0 factory that creates a Messenger whose Handler hands incoming messages to an
 * UpdateMessageHandler bound to this provider. That handler reaches the ProgramController through
 * the controller field.
 */
package cz.o2.o2tw.carousel;

import android.os.Handler;
import android.os.Messenger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MessengerProvider extends Lambda<Messenger> implements Function0<Messenger> {
    final ProgramController controller;

    MessengerProvider(ProgramController programController) {
        super(0);
        this.controller = programController;
    }

    @Override
    public final Messenger invoke() {
        return new Messenger(new Handler(new UpdateMessageHandler(this)));
    }
}
