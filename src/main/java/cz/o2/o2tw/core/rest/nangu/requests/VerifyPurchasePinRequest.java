package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;

import e.e.b.l;

import i.b_2;

/**
 * A wrong pin shows up as PurchasePinInvalidException when response.b() is 474.
 */
public final class VerifyPurchasePinRequest extends NanguApiRequest<Void> {
   private final String pin;

   public VerifyPurchasePinRequest(String pin) {
      l.b(pin, "pin");
      this.pin = pin;
   }

   @Override
   public b_2<Void> createCall() {
      return ApiClient.INSTANCE.getNanguApi().verifyPurchasePin(this.pin);
   }
}
