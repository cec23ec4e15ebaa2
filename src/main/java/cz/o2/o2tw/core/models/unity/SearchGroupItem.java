/*
 * Mutable search result group holding a group id, a list of programs and a total count, with a
 * getter and a setter for each field.
 */
package cz.o2.o2tw.core.models.unity;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public final class SearchGroupItem {
    /**
     * The total is set on its own and is not taken from the programs list, so nothing here keeps
     * it equal to the list's size.
     */
    private int totalCount;
    private String groupId;
    private List<Program> programs;

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final List<Program> getPrograms() {
        return this.programs;
    }

    public final void setPrograms(List<Program> programs) {
        this.programs = programs;
    }

    public SearchGroupItem( int totalCount, String groupId, List<Program> programs) {
        super();
        this.totalCount = totalCount;
        this.groupId = groupId;
        this.programs = programs;
    }
}
