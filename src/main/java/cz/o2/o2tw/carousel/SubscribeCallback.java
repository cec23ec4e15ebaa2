package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;

public final class SubscribeCallback extends ApiCallback<Void> {
    final e.e.a.b_2 callback;
    final String id;
    final SettingsRepository viewModel;

    SubscribeCallback(SettingsRepository settingsRepository, e.e.a.b_2 callback, String id) {
        this.viewModel = settingsRepository;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void onError(ApiException apiException) {
        e.e.b.l.b(apiException, "apiException");
        this.callback.b(Boolean.valueOf(false));
    }

    /**
     * The caller receives true before setParentalPin is called. The stored configuration is
     * updated later through ConfigurationPublisher.
     */
    @Override
    public void onSuccess(Void voidR) {
        this.callback.b(Boolean.valueOf(true));
        UserPreferences.instance.setParentalPin(this.id, new ConfigurationPublisher(this));
    }
}
