/*
 * Receives a SubscribedConfiguration and stores it in the subscribed-configuration LiveData of the
 * repository held by a DevicePairingNameCallback.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;

final class ChangeConfigurationPublisher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final DevicePairingNameCallback devicePairingNameCallback;

    ChangeConfigurationPublisher(DevicePairingNameCallback devicePairingNameCallback) {
        super(1);
        this.devicePairingNameCallback = devicePairingNameCallback;
    }

    public final void onConfigured(SubscribedConfiguration subscribedConfiguration) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(subscribedConfiguration, "it");
        // setValue, unlike postValue, must run on the main thread, so this publisher has to be
        // invoked there.
        this.devicePairingNameCallback.repository.getSubscribedConfiguration().setValue(subscribedConfiguration);
    }

    @Override
    public Object invoke(Object obj) {
        onConfigured((SubscribedConfiguration) obj);
        return kotlin.Unit.INSTANCE;
    }
}
