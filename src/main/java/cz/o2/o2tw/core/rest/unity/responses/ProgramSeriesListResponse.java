/*
 * Holds a list of programs from a series; the result starts as null.
 */
package cz.o2.o2tw.core.rest.unity.responses;

import cz.o2.o2tw.core.models.unity.Program;

public final class ProgramSeriesListResponse extends ListResponse<Program> {
    public ProgramSeriesListResponse() {
        super(null, 1, null);
    }
}
