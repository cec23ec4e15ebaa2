package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;

import e.e.b.l;

import i.b_2;

public final class RemovePairedDeviceRequest extends NanguApiRequest<Void> {
   private final String deviceId;

   /**
    * Removes the paired device with this id; errors surface only through handleResponse.
    */
   public RemovePairedDeviceRequest(String deviceId) {
      l.b(deviceId, "deviceId");
      this.deviceId = deviceId;
   }

   @Override
   public b_2<Void> createCall() {
      return ApiClient.INSTANCE.getNanguApi().removeDevice(this.deviceId);
   }
}
