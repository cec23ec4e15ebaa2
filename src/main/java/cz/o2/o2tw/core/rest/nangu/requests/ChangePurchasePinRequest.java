/*
 * Nangu request that sends a new and the current purchase PIN, in that order, to the
 * changePurchasePin call, with no response body expected.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;

import retrofit2.Call;

public final class ChangePurchasePinRequest extends NanguApiRequest<Void> {

    private final String newPin;
    private final String currentPin;

    public ChangePurchasePinRequest(String newPin, String currentPin) {
        this.newPin = newPin;
        this.currentPin = currentPin;
    }

    @Override
    public Call<Void> createCall() {
        return ApiClient.INSTANCE.getNanguApi().changePurchasePin(
                newPin,
                currentPin
        );
    }
}
