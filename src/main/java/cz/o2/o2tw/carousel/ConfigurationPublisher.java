package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;

final class ConfigurationPublisher extends e.e.b.m implements e.e.a.b_2 {
    final SubscribeCallback subscribeCallback;

    ConfigurationPublisher(SubscribeCallback subscribeCallback) {
        super(1);
        this.subscribeCallback = subscribeCallback;
    }

    /**
     * Stores the configuration returned by setParentalPin in the repository's LiveData. setValue
     * has to run on the main thread.
     */
    public final void onConfigured(SubscribedConfiguration subscribedConfiguration) {
        e.e.b.l.b(subscribedConfiguration, "it");
        this.subscribeCallback.viewModel.getSubscribedConfiguration().setValue(subscribedConfiguration);
    }

    @Override
    public Object b(Object obj) {
        onConfigured((SubscribedConfiguration) obj);
        return e.s.a;
    }
}
