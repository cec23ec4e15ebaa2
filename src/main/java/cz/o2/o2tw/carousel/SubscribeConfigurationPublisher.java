package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;

final class SubscribeConfigurationPublisher extends e.e.b.m implements e.e.a.b_2 {
    final UnsubscribeCallback unsubscribeCallback;

    SubscribeConfigurationPublisher(UnsubscribeCallback unsubscribeCallback) {
        super(1);
        this.unsubscribeCallback = unsubscribeCallback;
    }

    /**
     * Stores the configuration returned by setPurchasePin in the repository's LiveData. setValue
     * has to run on the main thread.
     */
    public final void onConfigured(SubscribedConfiguration subscribedConfiguration) {
        e.e.b.l.b(subscribedConfiguration, "it");
        this.unsubscribeCallback.viewModel.getSubscribedConfiguration().setValue(subscribedConfiguration);
    }

    @Override
    public Object b(Object obj) {
        onConfigured((SubscribedConfiguration) obj);
        return e.s.a;
    }
}
