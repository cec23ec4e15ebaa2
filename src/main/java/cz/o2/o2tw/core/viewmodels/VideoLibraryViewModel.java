/*
 * Owns a single CarouselListViewModel and hands its carousel LiveData and a retry listener to the
 * screen. The repository is refreshed on start, on every login-state change and on each retry
 * click. It is released when the view model is cleared. The LiveData and the listener are built
 * once in the constructor and stay tied to this one repository.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.view.View;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.common.Resource;

import java.util.List;

/**
 * The video library's carousels (the "vod" list), written from VideoLibraryFragment on the
 * pattern of HomeViewModel.
 */
public final class VideoLibraryViewModel extends AdapterBaseAndroidViewModel {

    private final CarouselListViewModel repository;

    private final LiveData<Resource<List<Carousel>>> carouselLists;

    private final View.OnClickListener retryClickListener;

    public VideoLibraryViewModel(Application application) {
        super(application);
        // The video library's own list ("vod"); catalogueVod is the search's movie categories.
        repository = new CarouselListViewModel(AppDatabase.Companion.getInstance(getApplication()), "vod", 0L);
        // Read once here, so getCarouselLists returns the same LiveData for the view model's whole
        // life.
        carouselLists = repository.getCarouselsData();
        retryClickListener = new RetryClickListener(repository);
    }

    @Override
    protected void onStart() {
        repository.refresh();
    }

    @Override
    protected void onLoginStateChanged(boolean loggedIn) {
        // The loggedIn value is ignored, so logging in and logging out both reload the list.
        repository.refresh();
    }

    public final LiveData<Resource<List<Carousel>>> getCarouselLists() {
        return carouselLists;
    }

    public final View.OnClickListener getRetryClickListener() {
        return retryClickListener;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.release();
    }

    static final class RetryClickListener implements View.OnClickListener {
        final CarouselListViewModel repository;

        RetryClickListener(CarouselListViewModel repository) {
            this.repository = repository;
        }

        @Override
        public final void onClick(View view) {
            repository.refresh();
        }
    }
}
