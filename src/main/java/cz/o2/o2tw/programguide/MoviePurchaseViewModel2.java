/*
 * Tracks whether one movie, by id, appears in the purchased-movies list, and can poll for that
 * status. The purchased-movies LiveData is mapped through MoviePurchasedMapper into a Boolean
 * resource. startPurchaseStatusCheck forces a refresh and schedules itself again on the Handler,
 * via StatusCheckFunction and StatusCheckRunnable. stopPurchaseStatusCheck ends the polling by
 * clearing the Handler.
 */
package cz.o2.o2tw.programguide;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.os.Handler;

import cz.o2.o2tw.carousel2.PurchasedMoviesLiveData;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.database.AppDatabase;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MoviePurchaseViewModel2 {
    public static final Companion Companion = new Companion(null);

    /**
     * Ten seconds, so 10000 ms between checks.
     */
    private static final long statusCheckDelayMillis = TimeUnit.SECONDS.toMillis(10);
    private final Handler handler;
    private final PurchasedMoviesLiveData purchaseRepository;
    private final LiveData<Resource<Boolean>> purchaseStatus;
    private final int movieId;

    public MoviePurchaseViewModel2(AppDatabase database, int movieId) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        this.movieId = movieId;
        this.purchaseRepository = new PurchasedMoviesLiveData(database);
        LiveData mapped = Transformations.map(this.purchaseRepository.getLiveData(), new MoviePurchasedMapper(this));
        Intrinsics.checkExpressionValueIsNotNull(mapped, "Transformations.map(mPur…urchasedMovie != null)\n\t}");
        this.purchaseStatus = mapped;
        // With no looper given, the Handler binds to the constructing thread's Looper, so
        // scheduled checks run on that thread.
        this.handler = new Handler();
    }

    // Accessor used by MoviePurchasedMapper.
    public static final int access$getMovieId$p(MoviePurchaseViewModel2 viewModel) {
        return viewModel.movieId;
    }

    public final LiveData<Resource<Boolean>> getPurchaseStatus() {
        return this.purchaseStatus;
    }

    public final void stopPurchaseStatusCheck() {
        // A null token removes every pending callback and message on this Handler, which ends all
        // scheduled checks.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Each run forces a refresh, then posts a call back to this method after 10 s, so polling
     * repeats until stopped. Calling it again while polling adds a second chain;
     * stopPurchaseStatusCheck clears both.
     */
    public final void startPurchaseStatusCheck() {
        this.purchaseRepository.refresh(true);
        Handler handler = this.handler;
        StatusCheckFunction statusCheckFunction = new StatusCheckFunction(this);
        handler.postDelayed((Runnable) new StatusCheckRunnable(statusCheckFunction),
                statusCheckDelayMillis);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
