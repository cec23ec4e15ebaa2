/*
 * Nangu request with no parameters that fetches the parental PIN hash into a
 * ParentalPinHashResponse.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.nangu.responses.ParentalPinHashResponse;

import retrofit2.Call;

public final class GetParentalPinHashRequest extends NanguApiRequest<ParentalPinHashResponse> {

    @Override
    public Call<ParentalPinHashResponse> createCall() {
        return ApiClient.INSTANCE.getNanguApi().getParentalPinHash();
    }
}
