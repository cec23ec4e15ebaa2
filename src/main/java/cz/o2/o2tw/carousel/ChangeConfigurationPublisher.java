package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;

final class ChangeConfigurationPublisher extends e.e.b.m implements e.e.a.b_2 {
    final DevicePairingNameCallback devicePairingNameCallback;

    ChangeConfigurationPublisher(DevicePairingNameCallback devicePairingNameCallback) {
        super(1);
        this.devicePairingNameCallback = devicePairingNameCallback;
    }

    /**
     * Stores the configuration delivered through DevicePairingNameCallback in its repository's
     * subscribed configuration. setValue has to run on the main thread.
     */
    public final void onConfigured(SubscribedConfiguration subscribedConfiguration) {
        e.e.b.l.b(subscribedConfiguration, "it");
        this.devicePairingNameCallback.repository.getSubscribedConfiguration().setValue(subscribedConfiguration);
    }

    @Override
    public Object b(Object obj) {
        onConfigured((SubscribedConfiguration) obj);
        return e.s.a;
    }
}
