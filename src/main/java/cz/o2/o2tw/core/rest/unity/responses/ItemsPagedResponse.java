/*
 * Holds one page of items together with the total count and the count on this page, which are
 * passed to PagedResponse.
 */
package cz.o2.o2tw.core.rest.unity.responses;

import android.support.annotation.Keep;

import cz.o2.o2tw.core.rest.common.responses.PagedResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Keep
public final class ItemsPagedResponse<T> extends PagedResponse<T> {
    private final List<T> items;

    public final List<T> getItems() {
        return this.items;
    }

    public ItemsPagedResponse(int total, int count, List<? extends T> items) {
        super(total, count);
        Intrinsics.checkParameterIsNotNull(items, "items");
        // The same list reference is stored, so later changes to the caller's list show up through
        // getItems.
        this.items = (List)items;
    }
}
