/*
 * Checks how logging in and logging out drive the user data sync jobs and what those jobs leave in
 * Room. Jobs the app enqueues land in ScheduledJobs, which setUp empties; the tests inspect it
 * with pending and execute it with run, so each test decides when a sync actually happens. logIn
 * logs in through BaseLogin and idles the main looper so listeners on the login state have run.
 * The DAOs are then read through the io executor.
 */
package cz.o2.o2tw.core.services;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.database.DbPurchasedMovie;
import cz.o2.o2tw.core.models.database.DbUserChannelItem;
import cz.o2.o2tw.login.BaseLogin;
import cz.o2.o2tw.login.LoginViewModel2;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.ScheduledJobs;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class UserDataSyncTest {

    // Room refuses queries on the main thread, where Robolectric runs the test.
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        // Jobs left over from an earlier test would otherwise show up in pending() and be run
        // here.
        ScheduledJobs.clear();
    }

    @After
    public void tearDown() {
        // shutdownNow interrupts any query still running, so no worker thread outlives its test.
        io.shutdownNow();
    }

    private <T> T onIo(Callable<T> call) throws Exception {
        return io.submit(call).get();
    }

    private static void logIn() throws Exception {
        BaseLogin login = new BaseLogin();
        login.login("divak@example.test", "Heslo123");
        // Waits for either outcome so a rejected login ends the wait at once; the assertEquals
        // below then turns an error into a failure rather than a timeout.
        waitFor(() -> login.getState().getValue() == LoginViewModel2.LoginState.LOGGED_IN
                || login.getErrors().getValue() != null);
        assertEquals(LoginViewModel2.LoginState.LOGGED_IN, login.getState().getValue());
        // Runs the main-looper callbacks queued by the state change, such as the listener that
        // enqueues the channel sync.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginSyncsTheUserChannelGroupsIntoRoom() throws Exception {
        logIn();

        // The login state listener enqueues the user channel sync; recordings and purchased
        // movies are loaded by the screens and the notification worker, not on login.
        List<Intent> channelSync = ScheduledJobs.pending(UserChannelService.class);
        assertFalse(channelSync.isEmpty());
        for (Intent intent : channelSync) {
            // Every queued intent must carry the update action, not just one of them.
            assertEquals("cz.o2.o2tw.core.services.UserChannelService.UPDATE_ACTION", intent.getAction());
        }
        assertTrue(ScheduledJobs.pending(RecordingsService.class).isEmpty());
        assertTrue(ScheduledJobs.pending(PurchasedMoviesService.class).isEmpty());
        // Runs the queued jobs now; until this point the channel items are not in Room.
        ScheduledJobs.run();

        AppDatabase database = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        List<DbUserChannelItem> rows = onIo(() -> database.userChannelItemDao().getAllUserChannelItems());
        // Compared as sets, so the order of rows from the DAO does not matter; each row pairs the
        // group name with a channel key and a number.
        assertEquals(new HashSet<>(Arrays.asList(
                        new DbUserChannelItem("user::Oblíbené", "tv1", 1),
                        new DbUserChannelItem("user::Oblíbené", "sport", 2),
                        new DbUserChannelItem("user::Oblíbené", "zpravy24", 3))),
                new HashSet<>(rows));
    }

    @Test
    public void logoutClearsTheUserDataInRoom() throws Exception {
        logIn();
        // Runs the login jobs so that the channel items are stored before logout has to clear
        // them.
        ScheduledJobs.run();
        AppDatabase database = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        onIo(() -> {
            // The purchased movie is inserted by hand because login does not enqueue that sync; id
            // 101 is looked up again after logout.
            database.purchasedMovieDao().insertPurchasedMovies(Arrays.asList(new DbPurchasedMovie(101, 0f, 5400f)));
            return null;
        });

        // Clearing the user preferences triggers the logout, and idling lets its listeners enqueue
        // the clean-up jobs.
        UserPreferences.instance.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the recordings job and the purchased movies job must be queued before they are run.
        assertFalse(ScheduledJobs.pending(RecordingsService.class).isEmpty());
        assertFalse(ScheduledJobs.pending(PurchasedMoviesService.class).isEmpty());
        ScheduledJobs.run();

        // The channel items from login and the hand-inserted movie must both be gone.
        assertTrue(onIo(() -> database.userChannelItemDao().getAllUserChannelItems()).isEmpty());
        assertEquals(null, onIo(() -> database.purchasedMovieDao().getPurchasedMovie(101)));
    }
}
