/*
 * Loads past and upcoming TV programs for a carousel or a search query into two cached live data
 * objects. getPast and getUpcoming start a load only when their live data has no data yet. Both go
 * through loadPrograms, which picks search when a query exists, or the carousel's data source and
 * filter. Callbacks then fill the same live data.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.CarouselFilter;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.rest.client.MultiValueMap;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetProgramsRequest;
import cz.o2.o2tw.core.rest.unity.requests.SearchTvRequest;
import cz.o2.o2tw.common.Resource;

import java.util.List;

import kotlin.text.StringsKt;

public final class CarouselProgramsRepository {

    private final Carousel carousel;
    private final String query;
    /**
     * Held for the repository's lifetime, so observers of repeated getPast calls share one object.
     */
    private final MutableLiveData<Resource<List<Program>>> pastPrograms;
    private final MutableLiveData<Resource<List<Program>>> upcomingPrograms;

    public CarouselProgramsRepository(Carousel carousel, String query) {
        this.carousel = carousel;
        this.query = query;
        pastPrograms = new MutableLiveData<>();
        upcomingPrograms = new MutableLiveData<>();
    }

    private final void loadFuture(MutableLiveData<Resource<List<Program>>> liveData) {
        loadPrograms(liveData, true);
    }

    private final void loadPrograms(MutableLiveData<Resource<List<Program>>> liveData, boolean future) {
        // Loading is posted before the argument checks, so the state is already loading when an
        // exception follows.
        liveData.postValue(Resource.Companion.loading());
        if (query != null) {
            loadSearchTv(query, liveData, future);
        } else if (carousel != null) {
            String dataSource = carousel.getDataSource();
            // A carousel needs both a non-blank data source and a filter; a blank source or a
            // missing filter throws.
            if (dataSource == null || StringsKt.isBlank((CharSequence) dataSource) || carousel.getFilter() == null) {
                throw new IllegalStateException("None of required arguments is provided.");
            } else {
                loadFilteredPrograms(carousel.getDataSource(), carousel.getFilter(), liveData, future);
            }
        } else {
            throw new IllegalStateException("None of required arguments is provided.");
        }
    }

    private final void loadSearchTv(String query, MutableLiveData<Resource<List<Program>>> liveData, boolean future) {
        // Past results are bounded by maxEnd=now and future ones by minStart=now. For example,
        // with now=1000, future gives {minStart: "1000"} and past gives {maxEnd: "1000"}.
        long now = System.currentTimeMillis();
        MultiValueMap<String, String> params = new MultiValueMap<>();
        String key = "maxEnd";
        String value = String.valueOf(now);
        if (future) {
            key = "minStart";
            value = String.valueOf(now);
        }
        params.put(key, value);
        ApiRequest.executeWithCallback$default(
                new SearchTvRequest(query, params),
                new GroupedProgramsCallback(liveData),
                false,
                2,
                null
        );
    }

    private final void loadFilteredPrograms(String dataSource, CarouselFilter filter, MutableLiveData<Resource<List<Program>>> liveData, boolean future) {
        // This mutates the carousel's own filter object. The flag stays set on the carousel
        // afterwards, so it is set on every call before the params are built.
        filter.setFuture(future);
        ApiRequest.executeWithCallback$default(
                new GetProgramsRequest(dataSource, 0, 199, filter.toQueryParams(), 2, null),
                new MovieListCallback2(liveData),
                false,
                2,
                null
        );
    }

    private final void loadPast(MutableLiveData<Resource<List<Program>>> liveData) {
        loadPrograms(liveData, false);
    }

    public final LiveData<Resource<List<Program>>> getUpcoming() {
        // Any value whose getData() is null, not just a missing value, triggers another load on
        // each call.
        if (upcomingPrograms.getValue() == null || upcomingPrograms.getValue().getData() == null) {
            loadFuture(upcomingPrograms);
        }
        return upcomingPrograms;
    }

    public final LiveData<Resource<List<Program>>> getPast() {
        if (pastPrograms.getValue() == null || pastPrograms.getValue().getData() == null) {
            loadPast(pastPrograms);
        }
        return pastPrograms;
    }


}
