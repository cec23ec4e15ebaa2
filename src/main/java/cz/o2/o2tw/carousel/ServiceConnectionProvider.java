/*
 * Zero-argument function supplying the service connection for a ProgramController. Each invoke
 * builds a new MessengerServiceConnection that reaches the controller through this provider.
 */
package cz.o2.o2tw.carousel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServiceConnectionProvider extends Lambda<MessengerServiceConnection> implements Function0<MessengerServiceConnection> {
    final ProgramController programController;

    ServiceConnectionProvider(ProgramController programController) {
        super(0);
        this.programController = programController;
    }

    @Override
    public final MessengerServiceConnection invoke() {
        return new MessengerServiceConnection(this);
    }
}
