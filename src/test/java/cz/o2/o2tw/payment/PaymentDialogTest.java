/*
 * Buys a movie through the payment dialog against the test application's backend. openDialog
 * fetches the movie's payment methods, picks one by service code and shows the dialog in a bare
 * AppCompatActivity; submit types one value into the dialog's only input and presses OK; results
 * collects whatever the dialog's listener reports, in order. The tests cover a wrong PIN, a right
 * PIN with the server's paid flag off and then on, cancelling, and the SMS flow, once with the
 * host stopped while it waits. Teardown resets the paid flag, so a test that needs it set turns it
 * on itself.
 */
package cz.o2.o2tw.payment;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.mediator.requests.GetPaymentSelectionRequest;
import cz.o2.o2tw.core.rest.nangu.requests.GetPurchasedMoviesRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetMovieDetailRequest;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.events.AnalyticsTracker;
import cz.o2.o2tw.views.PrefixEditText;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;
import kotlin.Unit;

/**
 * Movie purchase through the payment dialog (job 22) against the backend stand-in: the invoice
 * method asks for the purchase PIN, which the backend checks before the payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class PaymentDialogTest {

    /**
     * The same id feeds the detail request and the payment-method request, so the dialog's movie
     * and its method belong together.
     */
    private static final int MOVIE_ID = 102;

    private AppDatabase database;
    /**
     * Empty while the dialog is still open; the tests read index 0 as the first result reported.
     */
    private final List<PaymentDialogFragment.Result> results = new ArrayList<>();
    /**
     * Kept as a field so a test can drive the host's lifecycle after openDialog returns.
     */
    private org.robolectric.android.controller.ActivityController<AppCompatActivity> host;

    @Before
    public void setUp() throws Exception {
        BackendTestApp.logIn();
        database = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        // What the app's Application (cz.o2.o2tw.App, still out of the build) does at start.
        AnalyticsTracker.instance.init(RuntimeEnvironment.getApplication(), 0);
        L.init(RuntimeEnvironment.getApplication());
        waitFor(L::isReady);
    }

    @After
    public void tearDown() throws Exception {
        BackendTestApp.SERVER.setPaymentPaid(false);
        UserPreferences.instance.clear();
        LangustaTestAccess.reset();
    }

    // The requests that touch the database run off the main thread, as the app runs them.
    private static <T> T inBackground(Callable<T> call) throws Exception {
        // A new executor for each call; get() blocks the test until the call finishes and rethrows
        // any failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private Movie movie() throws Exception {
        GetMovieDetailRequest request = new GetMovieDetailRequest(database.purchasedMovieDao(), MOVIE_ID);
        // get(0) takes the first extracted movie and throws if the response held none.
        return inBackground(() -> request.extractMovies(request.execute()).get(0));
    }

    private PaymentDialogFragment openDialog(String serviceCode) throws Exception {
        // Stays null when no method has the requested service code; methods without a code are
        // skipped, and if several match, the last one wins.
        PaymentMethod method = null;
        for (PaymentMethod m : new GetPaymentSelectionRequest(MOVIE_ID).execute().body().getPaymentMethods()) {
            if (m.getServiceCode() != null && m.getServiceCode().getValue().equals(serviceCode)) {
                method = m;
            }
        }
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = host.get();
        PaymentDialogFragment dialog = PaymentDialogFragment.Factory.newInstance(movie(), method);
        // The listener is a Kotlin function returning Unit, hence Unit.INSTANCE.
        dialog.setResultListener(result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "payment");
        // Idling runs the show transaction so the dialog's view exists before any lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void submit(PaymentDialogFragment dialog, String value) {
        // Each method asks for one value (the invoice's purchase PIN, the SMS's phone number).
        LinearLayout inputs = dialog.getView().findViewById(ResourceIds.linearLayout_content);
        // Fails at once if the chosen method's layout builds more than one input or none.
        assertEquals(1, inputs.getChildCount());
        PrefixEditText editText = inputs.getChildAt(0).findViewById(ResourceIds.editText);
        editText.setText(value);
        dialog.getView().findViewById(ResourceIds.button_ok).performClick();
    }

    private static TextView info(PaymentDialogFragment dialog) {
        return dialog.getView().findViewById(ResourceIds.textView_info);
    }

    @Test
    public void purchaseWithPinRefusesAWrongPinThenShowsUnpaidThenBuysWhenPaid() throws Exception {
        assertFalse(movie().getPurchased());
        PaymentDialogFragment dialog = openDialog("invoice");
        assertEquals("Na fakturu", ((TextView) dialog.getView().findViewById(ResourceIds.textView_title)).getText().toString());

        submit(dialog, "0000");
        waitFor(() -> info(dialog).getVisibility() == View.VISIBLE);
        assertEquals("Zadaný nákupní PIN není správný", info(dialog).getText().toString());

        submit(dialog, "4321");
        waitFor(() -> "Platba nebyla provedena.".equals(info(dialog).getText().toString()));
        // An unpaid payment leaves the dialog open and reports nothing.
        assertTrue(results.isEmpty());

        BackendTestApp.SERVER.setPaymentPaid(true);
        submit(dialog, "4321");
        waitFor(() -> !results.isEmpty());
        assertEquals(PaymentDialogFragment.Result.OK, results.get(0));

        // Loads the purchased movies into the database, so the next detail request, which is given
        // the purchased-movie DAO, can see the purchase.
        inBackground(() -> new GetPurchasedMoviesRequest(database, 0, 100).execute());
        assertTrue(movie().getPurchased());
    }

    @Test
    public void cancelReportsCancelWithoutPaying() throws Exception {
        PaymentDialogFragment dialog = openDialog("invoice");
        dialog.getView().findViewById(ResourceIds.button_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PaymentDialogFragment.Result.CANCEL, results.get(0));
        // A null view shows the dialog was dismissed after reporting CANCEL.
        assertNull(dialog.getView());
    }

    @Test
    public void smsPaymentWaitsForTheSmsAndClosesItselfAsPaid() throws Exception {
        BackendTestApp.SERVER.setPaymentPaid(true);
        PaymentDialogFragment dialog = openDialog("sms");
        submit(dialog, "777123456");
        waitFor(() -> info(dialog).getVisibility() == View.VISIBLE);
        assertEquals("Vyčkejte na potvrzovací SMS", info(dialog).getText().toString());
        assertTrue(results.isEmpty());

        // Advancing the main looper's clock by three seconds runs the delayed confirmation work,
        // and OK arrives with no further input.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(PaymentDialogFragment.Result.OK, results.get(0));
    }

    @Test
    public void leavingWhileTheSmsInfoShowsClosesTheDialogOnReturn() throws Exception {
        BackendTestApp.SERVER.setPaymentPaid(true);
        PaymentDialogFragment dialog = openDialog("sms");
        submit(dialog, "777123456");
        waitFor(() -> info(dialog).getVisibility() == View.VISIBLE);

        // Instance state is saved before stop as the system would do; three seconds pass while
        // stopped and nothing may be reported.
        host.pause().saveInstanceState(new android.os.Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(results.isEmpty());

        // After the host returns, another three seconds let the pending confirmation finish and
        // report OK.
        host.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(PaymentDialogFragment.Result.OK, results.get(0));
    }
}
