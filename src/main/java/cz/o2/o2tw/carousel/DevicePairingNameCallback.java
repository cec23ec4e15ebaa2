/*
 * Reports the outcome of a paired-device rename to the caller's function as a Boolean. On success
 * the function receives true first, and only then is the new name stored in UserPreferences under
 * the device id, with a ChangeConfigurationPublisher built from this callback. On error it
 * receives false and nothing is stored.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DevicePairingNameCallback extends ApiCallback<Void> {
    final SettingsRepository repository;
    final Function1 callback;
    final String deviceId;
    final String newDeviceName;

    DevicePairingNameCallback(SettingsRepository settingsRepository, Function1 callback, String deviceId, String newDeviceName) {
        this.repository = settingsRepository;
        this.callback = callback;
        this.deviceId = deviceId;
        this.newDeviceName = newDeviceName;
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        this.callback.invoke(Boolean.valueOf(false));
    }

    @Override
    public void onSuccess(Void voidR) {
        this.callback.invoke(Boolean.valueOf(true));
        UserPreferences.instance.setPairedDeviceName(this.deviceId, this.newDeviceName, new ChangeConfigurationPublisher(this));
    }
}
