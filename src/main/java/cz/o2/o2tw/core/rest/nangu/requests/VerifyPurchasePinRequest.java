/*
 * Sends a purchase PIN to the Nangu API for verification; a successful response has no body, so
 * the outcome is whether onResponse throws.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

/**
 * A wrong pin shows up as PurchasePinInvalidException when response.code() is 474.
 */
public final class VerifyPurchasePinRequest extends NanguApiRequest<Void> {
   private final String pin;

   public VerifyPurchasePinRequest(String pin) {
      Intrinsics.checkParameterIsNotNull(pin, "pin");
      this.pin = pin;
   }

   @Override
   public Call<Void> createCall() {
      return ApiClient.INSTANCE.getNanguApi().verifyPurchasePin(this.pin);
   }
}
