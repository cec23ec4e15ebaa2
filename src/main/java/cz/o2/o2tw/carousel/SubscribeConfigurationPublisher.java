/*
 * Stores a SubscribedConfiguration handed over after UnsubscribeCallback's preference update in
 * that callback's repository LiveData.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;

final class SubscribeConfigurationPublisher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final UnsubscribeCallback unsubscribeCallback;

    SubscribeConfigurationPublisher(UnsubscribeCallback unsubscribeCallback) {
        super(1);
        this.unsubscribeCallback = unsubscribeCallback;
    }

    public final void onConfigured(SubscribedConfiguration subscribedConfiguration) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(subscribedConfiguration, "it");
        // setValue requires the main thread, so the preference update must call back on it.
        this.unsubscribeCallback.viewModel.getSubscribedConfiguration().setValue(subscribedConfiguration);
    }

    /**
     * Function1 entry point; casts and returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        onConfigured((SubscribedConfiguration) obj);
        return kotlin.Unit.INSTANCE;
    }
}
