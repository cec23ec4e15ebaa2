/*
 * Looks up a carousel by slug through the Unity API and exposes the result as read-only LiveData.
 * loadCarousel builds a SlugCarouselRequest, whose createCall asks the Unity API for the carousel.
 * It runs that request with a SlugCarouselCallback, which posts the outcome into carouselData.
 * Each call starts a separate request, and each result that arrives replaces the previous value.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.unity.requests.UnityApiRequest;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

/**
 * Resolves a link's slug to its carousel (unity lists/slug), written from SlugProcessFragment. A
 * failed lookup publishes null, which leaves the user on the home screen.
 */
public final class SlugProcessViewModel extends BaseAndroidViewModel {

    private final MutableLiveData<Carousel> carouselData = new MutableLiveData<>();

    public SlugProcessViewModel(Application application) {
        super(application);
    }

    public final LiveData<Carousel> getCarouselData() {
        return carouselData;
    }

    public final void loadCarousel(String slug) {
        // A null slug throws here, before any request is made.
        Intrinsics.checkParameterIsNotNull(slug, "slug");
        new SlugCarouselRequest(slug).executeWithCallback(new SlugCarouselCallback(carouselData), false);
    }

    static final class SlugCarouselRequest extends UnityApiRequest<Carousel> {
        private final String slug;

        SlugCarouselRequest(String slug) {
            this.slug = slug;
        }

        @Override
        public Call<Carousel> createCall() {
            return ApiClient.INSTANCE.getUnityApi().getCarousel(this.slug);
        }
    }

    static final class SlugCarouselCallback extends ApiCallback<Carousel> {
        final MutableLiveData<Carousel> target;

        SlugCarouselCallback(MutableLiveData<Carousel> target) {
            this.target = target;
        }

        @Override
        public void onError(ApiException e) {
            // postValue lets the callback run off the main thread. On error observers receive
            // null, so they must handle a missing carousel.
            target.postValue(null);
        }

        @Override
        public void onSuccess(Carousel data) {
            target.postValue(data);
        }
    }
}
