/*
 * Home screen view model that builds a carousel list source for the home page from the app
 * database and exposes its carousel and player-state data. It asks that source to refresh on
 * start, stop, pause and login change, and releases it in onCleared.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.view.View;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.carousel2.CarouselListViewModel.CarouselListType;
import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.common.Resource;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HomeViewModel extends AdapterBaseAndroidViewModel {

    private static final String TAG = HomeViewModel.class.getSimpleName();
    /**
     * The constructor creates this first, because the exposed LiveData fields are read from it.
     */
    private final CarouselListViewModel repository;

    public HomeViewModel(Application application) {
        super(application);
        // the mask 4 leaves the third constructor argument at its default value
        repository = new CarouselListViewModel(AppDatabase.Companion.getInstance(getApplication()), CarouselListType.HOMEPAGE.getValue(), 0L);
        // Both LiveData fields are taken once, so observers keep the same instances for the whole
        // life of the view model.
        carousels = repository.getCarouselsData();
        playerState = repository.getPlayerStatefulData();
        clickListener = new HomeRefreshClickListener(this);
    }

    private final LiveData<Resource<List<Carousel>>> carousels;

    private final LiveData<MediaStream> playerState;

    private final View.OnClickListener clickListener;

    /**
     * Static accessor that lets helper classes such as the click listener reach the private
     * repository.
     */
    public static final CarouselListViewModel repositoryOf(HomeViewModel model) {
        return model.repository;
    }

    @Override
    protected void onStart() {
        // All four hooks below trigger the same refresh, whatever the lifecycle event or login
        // value.
        repository.refresh();
    }

    @Override
    protected void onLoginStateChanged(boolean loggedIn) {
        repository.refresh();
    }

    @Override
    protected void onStop() {
        repository.refresh();
    }

    @Override
    protected void onPause() {
        repository.refresh();
    }

    public final LiveData<Resource<List<Carousel>>> getCarousels() {
        return carousels;
    }

    public final LiveData<MediaStream> getPlayerState() {
        return playerState;
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Empty companion holder with no members.
     */
    public final static Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected void onCleared() {
        // The base cleanup runs first, then the repository is released.
        super.onCleared();
        repository.release();
    }
}
