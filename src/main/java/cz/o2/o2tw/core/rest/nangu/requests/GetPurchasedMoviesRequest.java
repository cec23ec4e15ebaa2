/*
 * Fetches one page of purchased movies from the Nangu API and mirrors it into the local database.
 * createCall picks the audience from the stored subscription and consumes a static force-refresh
 * flag. onResponse maps each returned entity to a DbPurchasedMovie and hands the list to a
 * database transaction. All instances share the flag, which outside code reaches through
 * Companion.getFlag().
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.analytics.ResourceIds;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.ParentalAudience;
import cz.o2.o2tw.core.models.Settings;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.database.DbPurchasedMovie;
import cz.o2.o2tw.core.models.nangu.MovieEntity;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.nangu.NanguApi;
import cz.o2.o2tw.core.rest.nangu.responses.MoviesResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GetPurchasedMoviesRequest extends NanguApiRequest<MoviesResponse> {

    public static final PurchasedMoviesFlags Companion = new PurchasedMoviesFlags(null);
    /**
     * Raised from outside to request a forced refresh; createCall reads and clears it atomically,
     * so each raising affects only one built call.
     */
    private static final AtomicBoolean forceRefresh = new AtomicBoolean();
    private final AppDatabase database;
    private final int offset;
    private final int limit;

    public GetPurchasedMoviesRequest(AppDatabase mDatabase, int offset, int limit) {
        this.database = mDatabase;
        this.offset = offset;
        this.limit = limit;
    }

    // Constructor used for Kotlin default arguments; bits of the mask mark the arguments to default
    public GetPurchasedMoviesRequest(AppDatabase database, int offset, int limit, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces offset with 0 and bit 4 replaces limit with 0; the database is always
        // taken as given. Example: mask 6 gives offset 0 and limit 0, mask 2 keeps the limit.
        this(database, (mask & 2) != 0 ? 0 : offset, (mask & 4) != 0 ? 0 : limit);
    }

    public static final AtomicBoolean getForceRefreshFlag() {
        return forceRefresh;
    }

    @Override
    public void onResponse(Response<MoviesResponse> response) {
        super.onResponse(response);
        MoviesResponse moviesResponse = response.body();
        // A missing body or entity list skips the database step and leaves stored rows as they
        // were; an empty list still runs the transaction with no movies.
        if (moviesResponse != null) {
            Iterable entities = moviesResponse.getEntities();
            if (entities != null) {
                // Capacity is the entity count when the entities form a Collection, otherwise 10.
                ArrayList movies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
                for (MovieEntity entity : (Iterable<MovieEntity>) entities) {
                    movies.add(new DbPurchasedMovie(entity.getEntityId(), entity.getWatchPosition(), entity.getPlayTime()));
                }

                AppDatabase database = this.database;
                // The ClearAndInsertTask gets the database and the mapped list and is run through
                // the database's runInTransaction.
                database.runInTransaction(new ClearAndInsertTask(database, movies));
            }
        }

    }

    @Override
    public Call<MoviesResponse> createCall() {
        SubscribedConfiguration configuration = UserPreferences.instance.getSubscribedConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Subscription is null");
        }
        ParentalAudience audience = configuration.getParentalListingAudience();
        if (audience == null) {
            audience = ParentalAudience.NOT_RATED;
        }

        // INDECENT replaces OVER_18 only when adult content is on in UserPreferences and the
        // hide-adult-content setting is false; an unset setting counts as true. Example: OVER_18
        // with adult content on but the setting unset stays OVER_18.
        ParentalAudience currentAudience = audience == ParentalAudience.OVER_18 && UserPreferences.instance.getAdultContent()
                && !Settings.INSTANCE.getBoolean(ResourceIds.profile_key_hide_adult_content, true)
                ? ParentalAudience.INDECENT : audience;

        // getAndSet clears the flag as the call is built, so "true" is sent once and later calls
        // pass null even if this call fails. The mask 48 (0x10 plus 0x20) goes with the two null
        // strings and the trailing null to the NanguApi.Defaults helper.
        return NanguApi.Defaults.getPurchasedMovies(ApiClient.INSTANCE.getNanguApi(),
                forceRefresh.getAndSet(false) ? "true" : null,
                offset, limit,
                currentAudience.toString(),
                (String) null, (String) null, 48, (Object) null);
    }

    public static final class PurchasedMoviesFlags {
        private PurchasedMoviesFlags() {
        }

        // Constructor used by the Kotlin companion initialisation
        public PurchasedMoviesFlags(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the same static flag as getForceRefreshFlag; setting it true makes the next
         * createCall ask for a refresh.
         */
        public final AtomicBoolean getFlag() {
            return GetPurchasedMoviesRequest.getForceRefreshFlag();
        }
    }
}
