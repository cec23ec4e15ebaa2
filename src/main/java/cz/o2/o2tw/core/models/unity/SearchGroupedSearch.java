/*
 * Mutable top-level grouped search result: a total count, an offset and the list of
 * SearchGroupItem groups, each with a getter and a setter.
 */
package cz.o2.o2tw.core.models.unity;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public final class SearchGroupedSearch {
    /**
     * The total count and the offset are plain stored values; this class neither computes them nor
     * checks them against the groups.
     */
    private int totalCount;
    private int offset;
    private List<SearchGroupItem> groups;

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final List<SearchGroupItem> getGroups() {
        return this.groups;
    }

    public final void setGroups(List<SearchGroupItem> groups) {
        this.groups = groups;
    }

    public SearchGroupedSearch(int totalCount, int offset, List<SearchGroupItem> groups) {
        super();
        this.totalCount = totalCount;
        this.offset = offset;
        this.groups = groups;
    }
}
