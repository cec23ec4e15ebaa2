/*
 * Holds one page of content history entries: the page number and page size go to PagedResponse,
 * and the list is kept as given and returned unchanged by getContentHistories.
 */
package cz.o2.o2tw.core.rest.nangu.responses;

import android.support.annotation.Keep;

import cz.o2.o2tw.core.models.nangu.ContentHistory;
import cz.o2.o2tw.core.rest.common.responses.PagedResponse;

import java.util.List;

@Keep
public final class GetContentHistoryResponse extends PagedResponse<ContentHistory> {

    private final List<ContentHistory> contentHistories;

    public GetContentHistoryResponse(int page, int pageSize, List<ContentHistory> list) {
        super(page, pageSize);
        this.contentHistories = list;
    }

    public final List<ContentHistory> getContentHistories() {
        return this.contentHistories;
    }
}
