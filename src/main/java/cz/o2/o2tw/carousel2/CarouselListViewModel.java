/*
 * Loads one named carousel list into the LiveData kept by ListResource and exposes it filtered for
 * the screens. loadData picks the request from the list name. The series-season name sends a
 * request keyed by programId, and any other name sends a request keyed by the name itself.
 * CarouselCallback then writes the reply.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import cz.o2.o2tw.carousel.CarouselAdultFilter;

import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetCarouselListsRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetCarouselSeriesListsRequest;
import cz.o2.o2tw.data.livedata.ListResource;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CarouselListViewModel extends ListResource {

    private final String listName;
    private final long programId;

    /**
     * Each constant carries the string a list name is compared with; only the SERIES_SEASON value
     * is checked in this class.
     */
    public enum CarouselListType {
        HOMEPAGE ("homepage"),
        CATALOGUE_VOD ("catalogueVod"),
        CATALOGUE("catalogue"),
        SERIES_SEASON("series_season");

        private final String stringVal;
        CarouselListType(String stringVal) {
            this.stringVal = stringVal;
        }

        public final String getValue() {
            return stringVal;
        }
    }

    @Override
    protected void loadData(MutableLiveData liveData) {
        CarouselCallback callback = new CarouselCallback(liveData);
        ApiRequest.executeWithCallback$default(
                CarouselListType.SERIES_SEASON.getValue().equals(listName) ?
                        (new GetCarouselSeriesListsRequest(programId)) :
                        (new GetCarouselListsRequest(listName)),
                callback, false, 2, null);
    }

    /**
     * The list as the screens get it: CarouselAdultFilter drops adult-only carousels unless allowed,
     * and carousels without a data source for a logged-out user.
     */
    public final LiveData carousels() {
        // Transformations.map applies the filter again on every new value of the loaded list, so
        // the filtered LiveData follows each reload.
        return Transformations.map(getLiveData(), CarouselAdultFilter.INSTANCE);
    }

    public CarouselListViewModel(String listName, long programId) {
        super();
        this.listName = listName;
        this.programId = programId;
    }

    /**
     * Bit 2 of mask sets programId to 0, so a caller that leaves programId out gets 0L; other bits
     * change nothing.
     */
    public CarouselListViewModel(String listName, long programId, int mask, DefaultConstructorMarker marker) {
        this(listName, (mask & 2) != 0 ? 0L : programId);
    }
}
