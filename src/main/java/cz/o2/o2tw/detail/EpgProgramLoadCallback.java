/*
 * Observes the load of one program and pushes each part of it into the detail screen held by
 * `presenter`. `onLoading` registers a loader under the first code, and both `onError` and
 * `onSuccess` remove a loader under that same code. On error the error placeholder is shown. On
 * success the screen gets the title, watch progress, logo, an info row built in a fixed order, the
 * description, directors and cast, and the placeholder is hidden. When the presenter is in
 * auto-play state, success also clears that flag and calls `onRecordingChanged` once.
 */
package cz.o2.o2tw.detail;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.common.BillingUrlBuilder;
import cz.o2.o2tw.common.PluralTitles;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.SimpleItem;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.CastAndCrew;
import cz.o2.o2tw.core.models.unity.GenreInfo;
import cz.o2.o2tw.core.models.unity.Origin;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.models.unity.Ratings;
import cz.o2.o2tw.core.models.view.detail.DetailInfo;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.views.PlaceholderView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EpgProgramLoadCallback extends Resource.ResourceObserver<Program> {

    final ProgramDetailFragment3 presenter;

    EpgProgramLoadCallback(ProgramDetailFragment3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoading() {
        // The first code ties this loader to this load; `onError` and `onSuccess` remove a loader
        // with the same code.
        presenter.addLoader(ProgramDetailFragment2.Codes.INSTANCE.getFirstCode());
    }

    @Override
    public void onError(int code, String message) {
        presenter.removeLoader(ProgramDetailFragment2.Codes.INSTANCE.getFirstCode());
        // `findCachedView` returns null when the fragment has no view, so the check below throws
        // if an error arrives after the view is gone.
        PlaceholderView placeholder_error_view = (PlaceholderView) presenter.findCachedView(ResourceIds.placeholder_error_view);
        Intrinsics.checkExpressionValueIsNotNull(placeholder_error_view, "placeholder_error_view");
        ViewVisibilityKt.makeVisible$default(placeholder_error_view, true, 0, 2, null);
    }

    @Override
    public void onSuccess(Program item) {
        // A null item is tolerated throughout: each value below falls back to null or an empty
        // string, or is left out of the info row.
        presenter.setTitle(item != null ? item.getName() : null, true);
        DetailFragment detail = presenter;
        Integer value;
        PvrProgram pvrProgram;
        Double watchPosition;
        // The watch position is a `Double` cast to `int`, which truncates toward zero, e.g. 125.9
        // becomes 125; it is null if the item, its PVR data or the position is missing.
        if (item != null && (pvrProgram = item.getPvrProgram()) != null
                && (watchPosition = pvrProgram.getWatchPosition()) != null)
            value = (int) watchPosition.doubleValue();
        else
            value = null;

        Integer playTime;
        PvrProgram pvrProgram1;
        // Play time is read separately, so progress can get a null position with a non-null play
        // time.
        if (item != null && (pvrProgram1 = item.getPvrProgram()) != null)
            playTime = pvrProgram1.getPlayTime();
        else
            playTime = null;

        detail.setProgress(value, playTime);
        detail = presenter;
        BillingUrlBuilder billingUrlBuilder = BillingUrlBuilder.instance;
        String imageBaseUri = AppPreferences.BaseUriConfig.instance.getImageBaseUri();
        String titlePicture;
        // A missing title picture becomes an empty path, so `joinUrl` never receives null here.
        if (item == null || (titlePicture = item.getTitlePicture()) == null)
            titlePicture = "";

        detail.setLogo(billingUrlBuilder.joinUrl(imageBaseUri, titlePicture));
        // The order of the adds below sets the info order: IMDb rating, country, duration, genres,
        // then the multidimension icon.
        List infoItems = new ArrayList();
        if (item != null) {
            Ratings ratings = item.getRatings();
            if (ratings != null) {
                int imdbRating = ratings.getImdbRating();
                // A rating of 0 or less counts as no rating and adds nothing; a null localized
                // string is skipped too.
                if (imdbRating > 0) {
                    String string = L.getString("rating.value", new Object[]{Integer.valueOf(imdbRating)});
                    if (string != null) {
                        String str = string;
                        infoItems.add(new DetailInfo(str, Integer.valueOf(R.drawable.ic_imdb)));
                    }
                }
            }
        }

        if (item != null) {
            Origin origin = item.getOrigin();
            SimpleItem country;
            if (origin != null && (country = origin.getCountry()) != null) {
                String name = country.getName();
                // The country entry is added even when its name is null.
                infoItems.add(new DetailInfo(name, null));
            }
        }

        if (item != null) {
            long duration = item.getDuration();
            // Milliseconds are truncated to whole minutes, e.g. 5,459,999 ms gives 89; that count
            // picks the plural key and fills it. A duration of 0 still adds a "0 minutes" entry.
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(duration);
            infoItems.add(new DetailInfo(L.getString(PluralTitles.instance.durationTitle(minutes), new Object[]{
                    Integer.valueOf(minutes)}), null));
        }

        if (item != null) {
            GenreInfo genreInfo = item.getGenreInfo();
            if (genreInfo != null) {
                List genres = genreInfo.getGenres();
                String genresStr = null;
                if (genres != null) {
                    String separator = ", ";
                    Function1 transform = SimpleItemNameGetter.INSTANCE;
                    // prefix, postfix, limit and truncated take their defaults
                    genresStr = CollectionsKt.joinToString(genres, separator, "", "", -1, "...", transform);
                }

                // The genres entry is added even when the genre list is null, with null text; with
                // a list such as Drama and Comedy the text is "Drama, Comedy", and a limit of -1
                // means nothing is truncated.
                infoItems.add(new DetailInfo(genresStr, null));
            }
        }

        // The multidimension entry is icon only and has no text.
        if (item != null && item.getMulti())
            infoItems.add(new DetailInfo(null, Integer.valueOf(R.drawable.ic_multidimension)));

        presenter.setInfo(infoItems);
        // The mask 63 (binary 111111) makes all six arguments take their defaults, so the passed
        // nulls are ignored.
        ProgramDetailFragment2.refreshButtonsAndNote$default(this.presenter, null, null, null,
                null, null, null, 63, null);
        presenter.setDescription(item != null ? item.getLongDescription() : null);
        detail = presenter;

        CastAndCrew castAndCrew;
        Iterable directors;
        List<String> crewItems;
        if (item != null && (castAndCrew = item.getCastAndCrew()) != null
                && (directors = castAndCrew.getDirectors()) != null) {
            // `collectionSizeOrDefault` gives the collection size, or 10 for a non-collection
            // iterable, as the initial capacity.
            crewItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(directors, 10));
            for (SimpleItem director : (Iterable<SimpleItem>) directors) {
                crewItems.add(director.getName());
            }
        } else {
            crewItems = null;
        }

        // Directors become null when the item, its cast and crew, or the directors list is
        // missing, and an empty list when the list is empty.
        detail.setDirected(crewItems);
        detail = presenter;

        CastAndCrew castAndCrew1;
        Iterable cast;
        List<String> castItems;
        if (item != null && (castAndCrew1 = item.getCastAndCrew()) != null
                && (cast = castAndCrew1.getCast()) != null) {
            castItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cast, 10));
            for (SimpleItem actor : (Iterable<SimpleItem>) cast) {
                castItems.add(actor.getName());
            }
        } else {
            castItems = null;
        }

        detail.setStars(castItems);
        // The loader is removed and the placeholder hidden only after every setter above has run.
        presenter.removeLoader(ProgramDetailFragment2.Codes.INSTANCE.getFirstCode());
        PlaceholderView placeholder_error_view = (PlaceholderView) presenter.findCachedView(ResourceIds.placeholder_error_view);
        Intrinsics.checkExpressionValueIsNotNull(placeholder_error_view, "placeholder_error_view");
        ViewVisibilityKt.makeVisible$default(placeholder_error_view, false, 0, 2, null);
        // The flag is cleared before `onRecordingChanged`, so one successful load triggers it at
        // most once.
        if (presenter.isAutoPlay()) {
            presenter.setAutoPlay(false);
            presenter.onRecordingChanged();
        }
    }
}
