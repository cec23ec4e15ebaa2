/*
 * Reports the outcome of a request through a Boolean callback and, on success, calls
 * UserPreferences.setParentalPin with the stored id, publishing the resulting configuration
 * through ConfigurationPublisher.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;

public final class SubscribeCallback extends ApiCallback<Void> {
    final kotlin.jvm.functions.Function1 callback;
    final String id;
    final SettingsRepository viewModel;

    SubscribeCallback(SettingsRepository settingsRepository, kotlin.jvm.functions.Function1 callback, String id) {
        this.viewModel = settingsRepository;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void onError(ApiException apiException) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        this.callback.invoke(Boolean.valueOf(false));
    }

    @Override
    public void onSuccess(Void voidR) {
        // Success is reported before the preference call, so the configuration may not yet be
        // published when the caller hears true.
        this.callback.invoke(Boolean.valueOf(true));
        UserPreferences.instance.setParentalPin(this.id, new ConfigurationPublisher(this));
    }
}
