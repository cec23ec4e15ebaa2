/*
 * Links ProgramController to a bound service through Messengers. On connect it wraps the binder in
 * a Messenger stored on the controller. It then sends one message with what 1 whose replyTo is the
 * controller's bound messenger, so the service can answer. On disconnect the stored messenger is
 * cleared to null.
 */
package cz.o2.o2tw.carousel;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;

public final class MessengerServiceConnection implements ServiceConnection {
    final ServiceConnectionProvider provider;

    MessengerServiceConnection(ServiceConnectionProvider serviceConnectionProvider) {
        this.provider = serviceConnectionProvider;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkParameterIsNotNull(componentName, "className");
        Intrinsics.checkParameterIsNotNull(iBinder, "service");
        ProgramController.setMessenger(this.provider.programController, new Messenger(iBinder));
        try {
            Message obtain = Message.obtain(null, 1);
            obtain.replyTo = ProgramController.getBoundMessenger(this.provider.programController);
            Messenger messenger = ProgramController.getMessenger(this.provider.programController);
            if (messenger != null) {
                messenger.send(obtain);
            }
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkParameterIsNotNull(componentName, "className");
        ProgramController.setMessenger(this.provider.programController, (Messenger) null);
    }
}
