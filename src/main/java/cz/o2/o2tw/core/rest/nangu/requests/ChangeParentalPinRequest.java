/*
 * Nangu request that sends a new and the current parental PIN, new first, to the changeParentalPin
 * call and expects no body.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;

import retrofit2.Call;

public final class ChangeParentalPinRequest extends NanguApiRequest<Void> {

    private final String newPin;
    private final String currentPin;

    public ChangeParentalPinRequest(String newPin, String currentPin) {
        this.newPin = newPin;
        this.currentPin = currentPin;
    }

    @Override
    public Call<Void> createCall() {
        return ApiClient.INSTANCE.getNanguApi().changeParentalPin(newPin, currentPin);
    }
}
