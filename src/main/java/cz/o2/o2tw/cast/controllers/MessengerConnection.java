/*
 * Service connection that, once bound, stores a Messenger for the service in the controller and
 * sends a registration message whose replyTo is the controller's own Messenger. On disconnect it
 * clears the stored service messenger.
 */
package cz.o2.o2tw.cast.controllers;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import cz.o2.o2tw.cast.handler.CastService;

public final class MessengerConnection implements ServiceConnection {

    final ConnectionLazy owner;

    MessengerConnection(final ConnectionLazy owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(final ComponentName className, final IBinder service) {
        this.owner.controller.setServiceMessenger(new Messenger(service));
        // A RemoteException from the send is swallowed, which leaves the service messenger stored
        // but the registration unsent.
        try {
            final Message message = CastService.CastMessages.registerClientMessage();
            message.replyTo = this.owner.controller.getMessenger();
            final Messenger messenger = this.owner.controller.getServiceMessenger();
            // The messenger is read back from the controller and null-checked, so nothing is sent
            // if the controller holds none.
            if (messenger != null) {
                messenger.send(message);
            }
        } catch (RemoteException ignored) { }

    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        this.owner.controller.setServiceMessenger((Messenger) null);
    }
}
