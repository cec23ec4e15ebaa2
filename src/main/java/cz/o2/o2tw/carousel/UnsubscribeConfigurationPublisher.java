package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;

final class UnsubscribeConfigurationPublisher extends e.e.b.m implements e.e.a.b_2 {
    final ChangeCallback changeCallback;

    UnsubscribeConfigurationPublisher(ChangeCallback changeCallback) {
        super(1);
        this.changeCallback = changeCallback;
    }

    /**
     * Stores the configuration returned by removePairedDevice in the repository's LiveData.
     * setValue has to run on the main thread.
     */
    public final void onConfigured(SubscribedConfiguration subscribedConfiguration) {
        e.e.b.l.b(subscribedConfiguration, "it");
        this.changeCallback.viewModel.getSubscribedConfiguration().setValue(subscribedConfiguration);
    }

    @Override
    public Object b(Object obj) {
        onConfigured((SubscribedConfiguration) obj);
        return e.s.a;
    }
}
