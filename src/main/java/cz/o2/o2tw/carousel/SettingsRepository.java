/*
 * Front for account settings requests and the locally stored subscribed configuration. The
 * configuration sits in a MutableLiveData filled from UserPreferences at construction and on
 * reloadSubscribedConfiguration. postValue delivers it on the main thread later, so observers do
 * not see it at once. Each change method checks its arguments for null and starts an ApiRequest
 * with a callback carrying this repository, the caller's Boolean function and an id or new pin. It
 * returns without waiting for the result.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.nangu.requests.ChangeParentalPinRequest;
import cz.o2.o2tw.core.rest.nangu.requests.ChangePurchasePinRequest;
import cz.o2.o2tw.core.rest.nangu.requests.RemovePairedDeviceRequest;
import cz.o2.o2tw.core.rest.nangu.requests.SavePairedDeviceNameRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SettingsRepository {
    private final MutableLiveData<SubscribedConfiguration> subscribedConfiguration = new MutableLiveData<>();

    public SettingsRepository() {
        this.subscribedConfiguration.postValue(UserPreferences.instance.getSubscribedConfiguration());
    }

    /**
     * Returns the same mutable instance each time, so callers can both observe it and set values
     * on it.
     */
    public final MutableLiveData<SubscribedConfiguration> getSubscribedConfiguration() {
        return this.subscribedConfiguration;
    }

    public final void removePairedDevice(String deviceId, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        ApiRequest.executeWithCallback$default(new RemovePairedDeviceRequest(deviceId), new ChangeCallback(this, callback, deviceId), false, 2, null);
    }

    public final void changeParentalPin(String newPin, String oldPin, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(newPin, "newPin");
        Intrinsics.checkParameterIsNotNull(oldPin, "oldPin");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        ApiRequest.executeWithCallback$default(new ChangeParentalPinRequest(newPin, oldPin), new SubscribeCallback(this, callback, newPin), false, 2, null);
    }

    /**
     * Posts the configuration as currently stored in UserPreferences; as in the constructor, the
     * value arrives on the main thread later.
     */
    public final void reloadSubscribedConfiguration() {
        this.subscribedConfiguration.postValue(UserPreferences.instance.getSubscribedConfiguration());
    }

    public final void changePurchasePin(String newPin, String oldPin, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(newPin, "newPin");
        Intrinsics.checkParameterIsNotNull(oldPin, "oldPin");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        ApiRequest.executeWithCallback$default(new ChangePurchasePinRequest(newPin, oldPin), new UnsubscribeCallback(this, callback, newPin), false, 2, null);
    }

    /**
     * A name that is empty or only whitespace is refused at once with false, and no request is
     * sent. Otherwise DevicePairingNameCallback reports the server result and stores the name only
     * on success.
     */
    public final void savePairedDeviceName(String deviceId, String newDeviceName, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(newDeviceName, "newDeviceName");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        if (!StringsKt.isBlank((CharSequence) newDeviceName)) {
            ApiRequest.executeWithCallback$default(new SavePairedDeviceNameRequest(deviceId, newDeviceName), new DevicePairingNameCallback(this, callback, deviceId, newDeviceName), false, 2, null);
        } else {
            callback.invoke(Boolean.valueOf(false));
        }
    }
}
