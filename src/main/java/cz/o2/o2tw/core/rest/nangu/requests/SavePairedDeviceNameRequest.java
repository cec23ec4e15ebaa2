/*
 * Renames a paired device: createCall sends the device id and the new name, both checked for null,
 * to the Nangu API and expects no response body; NanguApiRequest turns error codes into
 * exceptions.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class SavePairedDeviceNameRequest extends NanguApiRequest<Void> {
   private final String deviceId;
   private final String deviceName;

   public SavePairedDeviceNameRequest(String deviceId, String deviceName) {
      Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
      Intrinsics.checkParameterIsNotNull(deviceName, "deviceName");
      this.deviceId = deviceId;
      this.deviceName = deviceName;
   }

   @Override
   public Call<Void> createCall() {
      return ApiClient.INSTANCE.getNanguApi().setDeviceName(this.deviceId, this.deviceName);
   }
}
