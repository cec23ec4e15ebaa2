/*
 * Builds the call that fetches program tips from the program-tips API; requiresCredentials returns
 * false, so this request is marked as not needing credentials.
 */
package cz.o2.o2tw.core.rest.programtips.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.programtips.responses.GetProgramTipsResponse;

import retrofit2.Call;

public final class GetProgramTipsRequest extends ApiRequest<GetProgramTipsResponse> {
    @Override
    protected boolean requiresCredentials() {
        return false;
    }

    @Override
    public Call<GetProgramTipsResponse> createCall() {
        return ApiClient.INSTANCE.getProgramTipsApi().getProgramTips();
    }
}
