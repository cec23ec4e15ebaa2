/*
 * Fetches one program by id. When the program is marked multi, it copies each subchannel's channel
 * key onto that subchannel's nested program before passing the reply to the base handling. A
 * program that is not multi, a null body and subchannels without a program all pass through
 * untouched.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.models.unity.SubProgram;
import cz.o2.o2tw.core.rest.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class GetProgramDetailRequest extends UnityApiRequest<Program> {
    private final long programId;

    public GetProgramDetailRequest(long programId) {
        this.programId = programId;
    }

    @Override
    public Call<Program> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getProgram(this.programId);
    }

    @Override
    public void onResponse(Response<Program> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        Program program = response.body();
        if (program != null && program.getMulti()) {
            Iterable subchannels = program.getSubchannels();
            if (subchannels != null) {
                // Sub-programs inherit the channel key of their subchannel.
                for (SubProgram subProgram : (Iterable<SubProgram>) subchannels) {
                    Program subProgramDetail = subProgram.getProgram();
                    if (subProgramDetail != null) {
                        subProgramDetail.setChannelKey(subProgram.getChannelKey());
                    }
                }
            }
        }
        // This call runs after the loop, so the base handling already sees the filled-in channel
        // keys; it runs for every response, whether successful or not.
        super.onResponse(response);
    }
}
