/*
 * Writes a carousel-list reply into the LiveData given at construction: its result wrapped as a
 * success Resource or, on failure, an error Resource built from the exception message.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.unity.responses.CarouselListResponse;
import cz.o2.o2tw.common.Resource;

public final class CarouselCallback extends ApiCallback<CarouselListResponse> {

    @Override
    public void onSuccess(CarouselListResponse response) {
        // A null response gives a success with null data, not an error.
        liveData.setValue(Resource.Companion.success(response != null ? response.getResult() : null));
    }

    @Override
    public void onError(ApiException apiException) {
        liveData.setValue(Resource.Companion.error(apiException.getMessage()));
    }

    final MutableLiveData liveData;

    CarouselCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
