/*
 * Base holder for a response that carries one detail object of type TYPE. All three constructors
 * end in the one-argument form, and @Keep keeps the class through code shrinking.
 */
package cz.o2.o2tw.core.rest.unity.responses;

import android.support.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class DetailResponse<TYPE> {
    private TYPE detail;

    public final TYPE getDetail() {
        return detail;
    }

    public final void setDetail(TYPE newDetail) {
        this.detail = newDetail;
    }

    public DetailResponse(TYPE detail) {
        this.detail = detail;
    }

    // Kotlin default-argument constructor: bit 0 of the mask selects the default null detail.
    public DetailResponse(Object detail, int defaultsMask, DefaultConstructorMarker marker) {
        this((TYPE) ((defaultsMask & 1) != 0 ? null : detail));
    }

    /**
     * A subclass built with this constructor starts with a null detail until setDetail is called.
     */
    public DetailResponse() {
        this(null);
    }
}
