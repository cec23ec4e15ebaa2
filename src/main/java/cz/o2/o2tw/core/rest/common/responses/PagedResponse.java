/*
 * Abstract base for paged responses that fixes a total count and an offset at construction; @Keep
 * keeps it from being removed or renamed by code shrinking.
 */
package cz.o2.o2tw.core.rest.common.responses;

import android.support.annotation.Keep;

@Keep
public abstract class PagedResponse<T> {
	private final int totalCount;

	private final int offset;

	public PagedResponse(int totalCount, int offset) {
		this.totalCount = totalCount;
		this.offset = offset;
	}

	public final int getOffset() {
		return offset;
	}

	public final int getTotalCount() {
		return totalCount;
	}
}
