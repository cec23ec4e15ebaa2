/*
 * Checks that the app's Room database is one shared instance and that the last-search DAO keeps
 * only the three newest searches, with one row per title. DAO calls go through onIo, which runs
 * them on a single worker thread, because Room refuses main-thread queries and Robolectric runs
 * the test on the main thread. tearDown stops that worker and resets the localization state the
 * Application set up.
 */
package cz.o2.o2tw.core.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.o2.o2tw.core.database.dao.LastSearchItemDao;
import cz.o2.o2tw.core.models.LastSearchItem;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    // Room refuses queries on the main thread, where Robolectric runs the test.
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() throws Exception {
        io.shutdownNow();
        // The app's Application (cz.o2.o2tw.App) configured the localization at start.
        cz.pelvalin.mobile.langusta.LangustaTestAccess.reset();
    }

    private <T> T onIo(Callable<T> call) throws Exception {
        // get() blocks until the worker finishes; a DAO failure comes back wrapped in an
        // ExecutionException and fails the test.
        return io.submit(call).get();
    }

    @Test
    public void lastSearchesKeepTheThreeNewestWithOneRowPerTitle() throws Exception {
        AppDatabase database = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        assertSame(database, AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        final LastSearchItemDao dao = database.lastSearchItemDao();

        // Trace: "news" is inserted at 1 and again at 4. The three newest are kids(5), news(4) and
        // movies(3): the later "news" replaces the earlier one, and sport(2) is the fourth newest,
        // so it drops out.
        List<LastSearchItem> recent = onIo(() -> {
            dao.insert(new LastSearchItem("news", 1L));
            dao.insert(new LastSearchItem("sport", 2L));
            dao.insert(new LastSearchItem("movies", 3L));
            dao.insert(new LastSearchItem("news", 4L));
            dao.insert(new LastSearchItem("kids", 5L));
            return dao.getRecentSearches();
        });

        assertEquals(3, recent.size());
        assertEquals(new LastSearchItem("kids", 5L), recent.get(0));
        assertEquals(new LastSearchItem("news", 4L), recent.get(1));
        assertEquals(new LastSearchItem("movies", 3L), recent.get(2));
        // getLatestSearch also needs the worker thread; it must agree with the head of the list.
        assertEquals("kids", onIo(dao::getLatestSearch).getTitle());
    }
}
