/*
 * Drives the async payment view model through an SMS purchase of movie 107 under Robolectric. The
 * movie is fetched off the main thread, the view model is started, and its status is observed
 * until the first poll reports unpaid. The test then marks BackendTestApp.SERVER as paid and sends
 * the SMS payment request. Time moves only through the main looper's idleFor calls, which reach
 * the next ten-second poll and then show that no poll follows onCleared.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.mediator.requests.GetPaymentRequest;
import cz.o2.o2tw.core.rest.mediator.requests.GetPaymentSelectionRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetMovieDetailRequest;
import cz.o2.o2tw.tracking.BackendTestApp;

/**
 * The SMS payment's status polling (the async payment dialog's view model), against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class AsyncPaymentViewModelTest {

    private static final int MOVIE_ID = 107;

    @After
    public void tearDown() {
        // Resets the shared server's paid flag and the preferences singleton, so the next test
        // starts with an unpaid movie.
        BackendTestApp.SERVER.setPaymentPaid(false);
        UserPreferences.instance.clear();
    }

    private static <T> T inBackground(Callable<T> call) throws Exception {
        // Runs a request on a fresh worker thread and blocks on get(), so requests never execute
        // on the main looper; an exception from the call comes out here wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static boolean settled(LiveData<Resource<Boolean>> status) {
        // A null value, meaning nothing has been posted yet, counts as unsettled, as does a
        // loading resource.
        return status.getValue() != null && !status.getValue().isLoading();
    }

    @Test
    public void smsPaymentPollsUntilTheMovieIsPurchasedAndStopsWhenCleared() throws Exception {
        BackendTestApp.logIn();
        AppDatabase database = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        GetMovieDetailRequest detail = new GetMovieDetailRequest(database.purchasedMovieDao(), MOVIE_ID);
        Movie movie = inBackground(() -> detail.extractMovies(detail.execute()).get(0));
        // The movie must start unpurchased, or the very first poll could already report TRUE.
        assertFalse(movie.getPurchased());

        AsyncPaymentViewModel viewModel = new AsyncPaymentViewModel(RuntimeEnvironment.getApplication());
        viewModel.initController(movie);
        LiveData<Resource<Boolean>> status = viewModel.getPurchaseStatusData();
        // The empty observer keeps the LiveData active, so sources that only run while observed
        // still deliver their values.
        status.observeForever(resource -> { });
        viewModel.startPurchase();
        waitFor(() -> settled(status));
        assertEquals(Boolean.FALSE, status.getValue().getData());

        // The SMS is confirmed on the operator's side: the stand-in now holds the purchase.
        BackendTestApp.SERVER.setPaymentPaid(true);
        PaymentMethod sms = null;
        // Keeps the method whose service code value is "sms"; if several match, the last one wins.
        for (PaymentMethod m : inBackground(() -> new GetPaymentSelectionRequest(MOVIE_ID).execute().body().getPaymentMethods())) {
            if (m.getServiceCode() != null && m.getServiceCode().getValue().equals("sms")) {
                sms = m;
            }
        }
        // Copied into an effectively final local so the lambda below can capture it.
        PaymentMethod method = sms;
        inBackground(() -> new GetPaymentRequest(MOVIE_ID, method, null).execute());

        // Nothing is asked before the next poll, ten seconds on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(Boolean.FALSE, status.getValue().getData());
        // 9 + 1 = 10 seconds of looper time: this one-second step reaches the scheduled poll, and
        // the wait below needs that poll's settled TRUE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> settled(status) && Boolean.TRUE.equals(status.getValue().getData()));

        // Cleared with the dialog: no further poll is made.
        viewModel.onCleared();
        Resource<Boolean> last = status.getValue();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The sleep leaves time for any background request that has already started to post its
        // result, and the idle then delivers it. Any late update would therefore show up in the
        // assertion.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame rather than assertEquals, so even an equal Resource posted after clearing
        // fails the test.
        assertSame(last, status.getValue());
    }
}
