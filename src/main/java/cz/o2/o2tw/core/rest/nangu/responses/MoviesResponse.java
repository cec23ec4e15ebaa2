/*
 * Holds one page of movie entities: page and pageSize go to PagedResponse, and the list is stored
 * as given, with no null check, and returned by getEntities.
 */
package cz.o2.o2tw.core.rest.nangu.responses;

import android.support.annotation.Keep;

import cz.o2.o2tw.core.models.nangu.MovieEntity;
import cz.o2.o2tw.core.rest.common.responses.PagedResponse;

import java.util.List;

@Keep
public final class MoviesResponse extends PagedResponse<MovieEntity> {

    private final List<MovieEntity> entities;

    public MoviesResponse(int page, int pageSize, List<MovieEntity> list) {
        super(page, pageSize);
        this.entities = list;
    }

    public final List<MovieEntity> getEntities() {
        return this.entities;
    }
}
