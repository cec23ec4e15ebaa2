/*
 * Drives the movie detail view model for movie 108 as a logged-in user. It first loads the movie,
 * its payment methods and an unpurchased status. Then the server is marked paid and a payment with
 * the first method is sent off the main thread. After reload, the status must turn purchased, with
 * an expiry time in the future. The purchase status is a Pair: the first value is the purchased
 * flag and the second is a time compared with now.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.mediator.requests.GetPaymentRequest;
import cz.o2.o2tw.tracking.BackendTestApp;
import kotlin.Pair;

/**
 * The movie detail's view model as the detail screen drives it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class MovieDetailViewModelTest {

    private static final int MOVIE_ID = 108;

    @After
    public void tearDown() {
        BackendTestApp.SERVER.setPaymentPaid(false);
        UserPreferences.instance.clear();
    }

    private static <T> T loaded(LiveData<Resource<T>> data) throws Exception {
        Observer<Resource<T>> observer = resource -> { };
        // Unlike the grid tests' helper, this observer is never removed, so each LiveData stays
        // active and keeps receiving the values the reload produces.
        data.observeForever(observer);
        waitFor(() -> data.getValue() != null && !data.getValue().isLoading());
        assertTrue(String.valueOf(data.getValue().getMessage()), data.getValue().isSuccess());
        return data.getValue().getData();
    }

    @Test
    public void movieDetailLoadsTheMovieAndReadsItPurchasedAfterPaymentOnReload() throws Exception {
        BackendTestApp.logIn();

        MovieDetailViewModel viewModel = new MovieDetailViewModel(RuntimeEnvironment.getApplication());
        viewModel.initController(MOVIE_ID);
        Movie movie = loaded(viewModel.getMovieData());
        assertEquals(MOVIE_ID, movie.getEntityId());
        List<PaymentMethod> methods = loaded(viewModel.getPaymentMethodsData());
        assertEquals(2, methods.size());
        Pair<Boolean, Long> purchase = loaded(viewModel.getPurchaseStatusData());
        assertFalse(purchase.getFirst());

        // Paid through the invoice (what the payment dialog sends), then the screen reloads.
        BackendTestApp.SERVER.setPaymentPaid(true);
        // The request runs on a worker thread and get() blocks until it finishes, so reload
        // already sees the payment.
        Executors.newSingleThreadExecutor().submit(() -> new GetPaymentRequest(MOVIE_ID, methods.get(0), null).execute()).get();
        viewModel.reload();
        // Success alone is not enough, because the earlier unpurchased value is also a success;
        // the wait also needs the first value to be TRUE.
        waitFor(() -> viewModel.getPurchaseStatusData().getValue().isSuccess()
                && viewModel.getPurchaseStatusData().getValue().getData().getFirst());
        // The second value of the pair must lie after the current time.
        assertTrue(viewModel.getPurchaseStatusData().getValue().getData().getSecond() > System.currentTimeMillis());
    }
}
