/*
 * Holds one page of recordings together with three recording-time counters. The page and pageSize
 * go to PagedResponse, and every other value is stored once in the constructor and is only read
 * back through the getters.
 */
package cz.o2.o2tw.core.rest.nangu.responses;

import android.support.annotation.Keep;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.rest.common.responses.PagedResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Keep
public final class GetRecordingsResponse extends PagedResponse<PvrProgram> {
    private final int recordingTimeUsed;

    private final int recordingTimeRemaining;

    private final int permanentRecordingTimeUsed;

    private final List<PvrProgram> entities;

    public GetRecordingsResponse(int page, int pageSize, int recordingTimeUsed, int recordingTimeRemaining, int permanentRecordingTimeUsed, List<PvrProgram> list) {
        super(page, pageSize);
        // The list is checked only after super(page, pageSize) has run, because Java requires the
        // superclass call first; a null list throws before any field of this class is set.
        Intrinsics.checkParameterIsNotNull(list, "entities");
        this.recordingTimeUsed = recordingTimeUsed;
        this.recordingTimeRemaining = recordingTimeRemaining;
        this.permanentRecordingTimeUsed = permanentRecordingTimeUsed;
        this.entities = list;
    }

    public final List<PvrProgram> getEntities() {
        return this.entities;
    }

    public final int getPermanentRecordingTimeUsed() {
        return this.permanentRecordingTimeUsed;
    }

    public final int getRecordingTimeRemaining() {
        return this.recordingTimeRemaining;
    }

    public final int getRecordingTimeUsed() {
        return this.recordingTimeUsed;
    }
}
