/*
 * Fills the movie detail screen from a movie load result. Loading adds loader 1, and error removes
 * it and shows the error placeholder. Success pushes title, progress, cover, trailer state, info
 * rows, buttons, a note, description, directors and cast into the fragment, then removes loader 1,
 * hides the placeholder and may start playback. Nearly every read guards against a null movie, and
 * the auto-play flag is cleared at the end of every success.
 */
package cz.o2.o2tw.detail;

import android.content.Context;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.common.PluralTitles;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.GroupItem;
import cz.o2.o2tw.core.models.ParentalAudience;
import cz.o2.o2tw.core.models.SimpleIdItem;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.models.view.detail.DetailInfo;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.utils.PlayerLauncher;
import cz.o2.o2tw.utils.TextFormatter;
import cz.o2.o2tw.views.PlaceholderView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MovieDetailCallback extends Resource.ResourceObserver<Movie> {
    MovieDetailCallback(MovieDetailFragment detailFragment) {
        super();
        this.view = detailFragment;
    }

    final MovieDetailFragment view;

    @Override
    public void onLoading() {
        // Loader id 1 is also removed in onError and onSuccess, so all three places must use the
        // same id.
        this.view.addLoader(1);
    }

    @Override
    public void onError(int code, String message) {
        this.view.removeLoader(1);

        PlaceholderView placeholder_error_view =
                (PlaceholderView) this.view.findCachedView(ResourceIds.placeholder_error_view);
        Intrinsics.checkExpressionValueIsNotNull(placeholder_error_view, "placeholder_error_view");
        ViewVisibilityKt.makeVisible$default(placeholder_error_view, true, 0, 2, null);
    }

    @Override
    public void onSuccess(Movie movie) {
        MovieDetailFragment fragment = this.view;
        fragment.setTitle(movie != null ? movie.getTitle() : null, true);
        fragment = this.view;
        fragment.setProgress(movie != null ? movie.getWatchPosition() : null, movie != null ? movie.getPlayTime() : null);
        fragment = this.view;
        // Plain string concatenation with no separator, so the base URI and the cover path must
        // fit together as they are.
        fragment.setLogo(AppPreferences.BaseUriConfig.instance.getImageBaseUri() + (movie != null ? movie.getCoverUrl() : null));
        fragment = this.view;
        fragment.setTrailerPlaceholderVisible(movie != null ? movie.getTrailer() : false);
        fragment = this.view;
        // A click listener is created only when the movie has a trailer; otherwise null is passed.
        fragment.setMediaClickListener(movie != null && movie.getTrailer() ? new MovieClickListener(this, movie) : null);
        // Info rows are added in a fixed order: audio languages, rating, countries, duration,
        // genres. The audio row is added even when the movie is null.
        List<DetailInfo> detailInfoList = new ArrayList();
        String audioValue = TextFormatter.instance.formatLanguages(movie != null ? movie.getAudio() : null);
        detailInfoList.add(new DetailInfo(audioValue, null));
        Integer rating;
        if (movie != null && (rating = movie.getRating()) != null) {
            int ratingScore = rating;
            // A rating of zero or below adds no row. For example, rating 78 gives the
            // "rating.value" text with "78" and the ic_csfd icon.
            if (ratingScore > 0) {
                String ratingValue = L.getString("rating.value", String.valueOf(ratingScore));
                detailInfoList.add(new DetailInfo(ratingValue, R.drawable.ic_csfd));
            }
        }

        List countries;
        if (movie != null && (countries = movie.getCountries()) != null) {
            List<SimpleIdItem> countriesValue = (List<SimpleIdItem>) countries;
            // A limit of -1 means no truncation, so "..." never appears; for example, countries
            // named A and B become "A, B".
            detailInfoList.add(new DetailInfo(CollectionsKt.joinToString(countriesValue, ", ", "", "", -1, "...", SimpleIdItemNameFunction.INSTANCE), null));
        }

        String durationValue;
       if (movie != null) {
            int durationInSeconds = movie.getPlayTime();
           // Play time is treated as seconds and truncated to whole minutes: 5430 gives 90 and 59
           // gives 0. PluralTitles picks the localized key for that count, which is then formatted
           // with the minute value.
           int minutes = (int)TimeUnit.SECONDS.toMinutes((long)durationInSeconds);
           String durationTitle = PluralTitles.instance.durationTitle(minutes);
            durationValue = L.getString(durationTitle, minutes);
            detailInfoList.add(new DetailInfo(durationValue, null));
        }

        List<GroupItem> genres;
        if (movie != null && (genres = movie.getGenres()) != null) {
            detailInfoList.add(new DetailInfo(CollectionsKt.joinToString(genres, ", ", "", "", -1, "...", GroupItemNameMapper.INSTANCE), null));
        }

        fragment = this.view;
        fragment.setInfo(detailInfoList);

        // Buttons are built after the info rows. PaymentMethodsCallback calls the same fragment
        // helper when payment methods load or fail.
        MovieDetailFragment.buildButtonsOf(this.view);
        String ageValue;
        ParentalAudience audience;
        int age;
        // The age warning is produced only for an audience age above zero; for example, age 15
        // gives the warning text formatted with 15.
        if (movie != null && (audience = movie.getAudience()) != null && (age = audience.getAge()) > 0) {
            ageValue = L.getString("detail.movie.age.warning.title", age);
        } else {
            ageValue = null;
        }
        String devicesName = TextFormatter.instance.formatDevices(movie != null ? movie.getDevices() : null);
        // The devices sentence is produced only when formatDevices returns non-null text.
        String devicesValue = devicesName != null ? L.getString("detail.movie.can.be.played.on.title", devicesName) : null;

        // The non-null age and devices texts are joined by a blank line. When both are null the
        // result is an empty string, which counts as blank, so the note is set to null.
        String noteValue = CollectionsKt.joinToString(CollectionsKt.filterNotNull(ArraysKt.filterNotNull(new String[]{ageValue, devicesValue})), "\n\n", "", "", -1, "...", null);
        if (!StringsKt.isBlank(noteValue)) {
            this.view.setNote(noteValue, null);
        } else{
            this.view.setNote(null, null);
        }
        this.view.setDescription(movie != null ? movie.getDescription() : null);

        fragment = this.view;
        List directors;
        Iterable directorsIterable;
        List<String> directorsName;
        if (movie != null && (directors = movie.getDirectors()) != null) {
            directorsIterable = (Iterable)directors;
            // The list is presized to the source size, or to 10 when the source is not a
            // Collection.
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(directorsIterable, 10));
            Iterator iterator = directorsIterable.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                // Each director is cast to SimpleIdItem; any other element type throws
                // ClassCastException.
                destination.add(((SimpleIdItem)item).getName());
            }

            directorsName = (List)destination;
        } else {
            directorsName = null;
        }

        fragment.setDirected(directorsName);
        MovieDetailFragment castFragment = this.view;
        List cast;
        Iterable castIterable;
        List<String> castName;
        if (movie != null && (cast = movie.getCast()) != null) {
            castIterable = (Iterable)cast;
            Collection destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(castIterable, 10));
            Iterator castIterator = castIterable.iterator();

            while(castIterator.hasNext()) {
                Object item2 = castIterator.next();
                // Each cast member is cast to SimpleIdItem, the same as directors.
                destination2.add(((SimpleIdItem)item2).getName());
            }

            castName = (List)destination2;
        } else {
            castName = null;
        }

        castFragment.setStars(castName);
        // The loader is removed only after every view has been filled.
        this.view.removeLoader(1);

        PlaceholderView placeholder_error_view =
                (PlaceholderView) this.view.findCachedView(ResourceIds.placeholder_error_view);
        Intrinsics.checkExpressionValueIsNotNull(placeholder_error_view, "placeholder_error_view");
        ViewVisibilityKt.makeVisible$default(placeholder_error_view, false, 0, 2, null);
        // Auto-play has two branches. A logged-in user with a purchased movie goes through
        // playOrLoginOf. Otherwise a movie with a trailer is launched through PlayerLauncher,
        // whose mask 24 leaves the two trailing null arguments at their defaults.
        if (this.view.isAutoPlay() && UserPreferences.instance.isLoggedIn() && (movie != null && movie.getPurchased())) {
            MovieDetailFragment.playOrLoginOf(this.view);
        } else if (this.view.isAutoPlay() && (movie != null && movie.getTrailer())) {
            PlayerLauncher playerLauncher = PlayerLauncher.INSTANCE;
            Context context = this.view.getContext();
            if (context == null) {
                // A detached fragment with no context fails here with NullPointerException before
                // any launch.
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            PlayerLauncher.launchMovie$default(playerLauncher, context, movie, true, null, null, 24, null);
        }

        // The flag is cleared after every success, so a later reload does not play again unless
        // the flag is set anew.
        this.view.setAutoPlay(false);
    }
}
