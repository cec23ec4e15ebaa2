/*
 * Nangu request with no parameters that fetches the list of paired devices.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.models.nangu.PairedDevice;
import cz.o2.o2tw.core.rest.ApiClient;

import retrofit2.Call;

import java.util.List;

/**
 * Request for given paired devices
 */
public final class GetPairedDevicesRequest extends NanguApiRequest<List<PairedDevice>> {

    @Override
    public Call<List<PairedDevice>> createCall() {
        return ApiClient.INSTANCE.getNanguApi().getPairedDevices();
    }
}
