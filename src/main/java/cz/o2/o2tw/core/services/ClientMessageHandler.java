/*
 * Handles messages sent to UpdateEpgService and keeps the service's list of client reply
 * messengers in step with register and unregister requests.
 */
package cz.o2.o2tw.core.services;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class ClientMessageHandler implements Handler.Callback {
    final UpdateEpgService service;

    ClientMessageHandler(UpdateEpgService service) {
        this.service = service;
    }

    // What 1 registers the reply messenger as a client, what 2 unregisters it.
    @Override
    public final boolean handleMessage(Message message) {
        final Integer msgWhat;
        boolean result;
        if (message != null) {
            msgWhat = message.what;
        } else {
            msgWhat = null;
        }
        // A null message gives a null code and falls through to return false, so it is ignored
        // rather than dereferenced.
        if (msgWhat != null && msgWhat == 1) {
            List clients = UpdateEpgService.getClients(this.service);
            Messenger replyTo = message.replyTo;
            // A register request without replyTo fails this Kotlin null check with an exception,
            // so null is never added to the client list.
            Intrinsics.checkExpressionValueIsNotNull(replyTo, "msg.replyTo");
            clients.add(replyTo);
            // Right after the client is added, notifyClients is called with 3 when isRunning
            // reports true and with 4 otherwise.
            UpdateEpgService.notifyClients(this.service, UpdateEpgService.isRunning(this.service) ? 3 : 4);
            result = true;
        } else {
            if (msgWhat == null) {
                result = false;
            } else if (msgWhat != 2) {
                result = false;
            } else {
                // Unregistering returns whether the messenger was in the list; any other code
                // returns false, which tells the Handler the message was not handled.
                result = UpdateEpgService.getClients(this.service).remove(message.replyTo);
            }
        }
        return result;
    }
}
