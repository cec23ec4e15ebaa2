/*
 * Keeps the user's past search strings in the app database and reads them back. Instances come
 * from the Companion holder, which is given LastSearchRepositoryConstructor as its factory;
 * getInstance is the way in. saveSearch and getLastSearches call the DAO on the caller's thread
 * and are marked for worker threads. fetchLastSearchTitle instead moves its read to a background
 * task and reports through a callback.
 */
package cz.o2.o2tw.carousel2;

import android.support.annotation.WorkerThread;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.LastSearchItem;
import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.data.livedata.DatabaseRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.anko.AsyncKt;

public final class LastSearchRepository extends DatabaseRepository {

    /***********************************************
     * Singleton
     **********************************************/
    private LastSearchRepository(AppDatabase db) {
        super(db);
    }

    /**
     * This public constructor with the marker parameter lets LastSearchRepositoryConstructor
     * create instances while the one-argument constructor stays private.
     */
    public LastSearchRepository(AppDatabase db, DefaultConstructorMarker marker) {
        this(db);
    }

    public static final Companion Companion = new Companion(null);
    public static final class Companion extends SingletonHolder<LastSearchRepository, AppDatabase> {
        private Companion() {
            super(LastSearchRepositoryConstructor.INSTANCE);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Kotlin callers reach the holder through this: there the nested class hides the field.
    public static LastSearchRepository getInstance(AppDatabase database) {
        return Companion.getInstance(database);
    }

    /**
     * This static accessor lets LastSearchTitleAction, a separate class, reach the repository's
     * database.
     */
    public static final AppDatabase databaseOf(LastSearchRepository repository) {
        return repository.getDatabase();
    }

    @WorkerThread
    public final void fetchLastSearchTitle(Function1<? super String, Unit> lastSearchTitleUnit) {
        // doAsync runs LastSearchTitleAction off the calling thread, so the callback receives the
        // title on that background thread.
        AsyncKt.doAsync(this, null, new LastSearchTitleAction(this, lastSearchTitleUnit));
    }

    @WorkerThread
    public final void saveSearch(String searchedString) {
        // Each save stores the string together with the current wall-clock time in milliseconds.
        getDatabase().lastSearchItemDao().insert(
            new LastSearchItem(searchedString, System.currentTimeMillis()));
    }

    @WorkerThread
    public final List<LastSearchItem> getLastSearches() {
        return getDatabase().lastSearchItemDao().getRecentSearches();
    }
}
