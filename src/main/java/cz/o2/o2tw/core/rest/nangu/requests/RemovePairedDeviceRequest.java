/*
 * Removes a paired device by its id through the Nangu API; the response has no body, and errors
 * surface as the exceptions mapped in NanguApiRequest.onResponse.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class RemovePairedDeviceRequest extends NanguApiRequest<Void> {
   private final String deviceId;

   public RemovePairedDeviceRequest(String deviceId) {
      Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
      this.deviceId = deviceId;
   }

   @Override
   public Call<Void> createCall() {
      return ApiClient.INSTANCE.getNanguApi().removeDevice(this.deviceId);
   }
}
