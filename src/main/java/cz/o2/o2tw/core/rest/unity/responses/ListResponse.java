/*
 * Base holder for a response that carries a result list of TYPE, which may be null. Subclasses
 * build it with the mask constructor and mask 1, so the result starts as null.
 */
package cz.o2.o2tw.core.rest.unity.responses;

import android.support.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

@Keep
public abstract class ListResponse<TYPE> {
    private List<? extends TYPE> result;

    public final List<TYPE> getResult() {
       // The unchecked cast widens the list type without copying the list. Callers still get null
       // when no result was set.
       return (List<TYPE>) this.result;
    }

    public final void setResult(List<? extends TYPE> newResult) {
        this.result = newResult;
    }

    public ListResponse(List<? extends TYPE> result) {
        this.result = result;
    }

    // Kotlin default-argument constructor: bit 0 of the mask selects the default null result.
    public ListResponse(List result, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : result);
    }

    public ListResponse() {
        this(null);
    }
}
