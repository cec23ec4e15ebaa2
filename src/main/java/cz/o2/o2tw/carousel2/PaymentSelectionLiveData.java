/*
 * Fetches the payment selection for a stored id. loadData posts a loading Resource, then runs a
 * GetPaymentSelectionRequest whose PaymentSelectionCallback writes the final state into that same
 * LiveData.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.mediator.requests.GetPaymentSelectionRequest;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.data.livedata.LiveResource;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentSelectionLiveData extends LiveResource {

    private final int selectionId;

    public PaymentSelectionLiveData(int selectionId) {
        this.selectionId = selectionId;
    }

    @Override
    protected void loadData(MutableLiveData mutableLiveData) {
        Intrinsics.checkParameterIsNotNull(mutableLiveData, "liveData");
        mutableLiveData.postValue(Resource.companion.loading());
        // The call goes through Kotlin's default-argument bridge; the trailing 2 and null are its
        // mask and marker, not request data.
        ApiRequest.executeWithCallback$default(new GetPaymentSelectionRequest(this.selectionId), new PaymentSelectionCallback(mutableLiveData), false, 2, null);
    }

}
