/*
 * Dispatches messages sent to the service by their what code. Codes 1 and 2 add or remove the
 * sender's replyTo Messenger in the service's client list, and code 4 closes the cast session;
 * these return true at once. Codes 3 and 5 to 9 wrap their work in an action object that the
 * service runs through runIfConnected. A null message or an unknown code returns false.
 */
package cz.o2.o2tw.cast.handler;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import java.util.List;

final class MessageHandler implements Handler.Callback {

    final CastService owner;

    @Override
    public final boolean handleMessage(final Message msg) {
        boolean z;
        CastService service;
        kotlin.jvm.functions.Function0<kotlin.Unit> action;

        final Integer what = msg != null ? msg.what : null;
        if (what != null && what == 1) {
            List clientMessengers = this.owner.getClientMessengers();
            final Messenger replyTo = msg.replyTo;
            clientMessengers.add(replyTo);
            // Registration comes before the state is sent, so the client is already in the list
            // for later broadcasts.
            this.owner.sendCurrentState(msg.replyTo);
            return true;
        } else {
            if (what != null && what == 2) {
                this.owner.getClientMessengers().remove(msg.replyTo);
                return true;
            }

            if (what != null && what == 3) {
                service = this.owner;
                action = new SetMediaDataTask(this, msg);
            } else {
                if (what != null && what == 4) {
                    this.owner.closeCastSession();
                    return true;
                }

                if (what != null && what == 5) {
                    service = this.owner;
                    // Code 5 ends up in togglePlayback and code 9 in toggleMute.
                    action = new ResumeAction(this);
                } else if (what != null && what == 6) {
                    service = this.owner;
                    action = new SetPositionTask(this, msg);
                } else if (what != null && what == 7) {
                    service = this.owner;
                    action = new SetBitrateTask(this, msg);
                } else if (what != null && what == 8) {
                    service = this.owner;
                    action = new SetVolumeTask(this, msg);
                } else if (what != null && what == 9) {
                    service = this.owner;
                    action = new ReloadAction(this);
                } else {
                    return false;
                }
            }
        }

        // For codes 3 and 5 to 9, the handled result is whatever runIfConnected returns.
        z = service.runIfConnected(action);

        return z;
    }

    MessageHandler(final CastService owner) {
        this.owner = owner;
    }
}
