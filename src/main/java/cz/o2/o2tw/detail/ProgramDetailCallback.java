/*
 * Fills the serial detail screen from a program load result, much like the movie callback. Loading
 * adds loader 1, and error removes it and shows the error placeholder. Success sets series title,
 * PVR watch progress, picture, info rows, an IMDb button when an id exists plus a share button, a
 * null note, the long description, directors and cast. It then removes loader 1 and hides the
 * placeholder. Nested reads fall back to null, zero or an empty string when a part is missing.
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
import cz.o2.o2tw.core.models.unity.Ext;
import cz.o2.o2tw.core.models.unity.GenreInfo;
import cz.o2.o2tw.core.models.unity.Origin;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.models.unity.Ratings;
import cz.o2.o2tw.core.models.unity.SeriesInfo;
import cz.o2.o2tw.core.models.view.detail.DetailButton;
import cz.o2.o2tw.core.models.view.detail.DetailInfo;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.views.PlaceholderView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProgramDetailCallback extends Resource.ResourceObserver<Program> {
    ProgramDetailCallback(SerialDetailFragment detailFragment) {
        super();
        this.view = detailFragment;
    }

    final SerialDetailFragment view;

    @Override
    public void onLoading() {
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
    public void onSuccess(Program program) {
        DetailFragment detailFragment = this.view;
        String seriesName;
        SeriesInfo seriesInfo;
        if ((program != null) && (seriesInfo = program.getSeriesInfo()) != null) {
            seriesName = seriesInfo.getSeriesName();
        } else {
            seriesName = null;
        }
        // The title comes from the series info, not from a program title; with no series info it
        // is null.
        detailFragment.setTitle(seriesName, true);
        detailFragment = this.view;
        Integer watchPosition;
        PvrProgram pvrProgram;
        if ((program != null) && (pvrProgram = program.getPvrProgram()) != null) {
            Double watchPositionDouble = pvrProgram.getWatchPosition();
            // The Double watch position is truncated toward zero: 125.9 becomes 125.
            watchPosition = watchPositionDouble != null ? (int) watchPositionDouble.doubleValue() : null;
        } else {
            watchPosition = null;
        }
        Integer playTime;
        PvrProgram pvrProgram2;
        if ((program != null) && (pvrProgram2 = program.getPvrProgram()) != null) {
            playTime = pvrProgram2.getPlayTime();
        } else {
            playTime = null;
        }
        detailFragment.setProgress(watchPosition, playTime);
        detailFragment = this.view;
        String imageBaseUri = AppPreferences.BaseUriConfig.instance.getImageBaseUri();
        String picture;
        // A missing picture becomes an empty string, and the URL is built with joinUrl rather than
        // plain concatenation.
        if (program == null || (picture = program.getPicture()) == null) {
            picture = "";
        }
        detailFragment.setLogo(BillingUrlBuilder.instance.joinUrl(imageBaseUri, picture));
        List<DetailInfo> detailInfoList = new ArrayList<DetailInfo>();
        Ratings ratings;
        int imdbRating;
        if ((program != null) && (ratings = program.getRatings()) != null) {
            imdbRating = ratings.getImdbRating();
        } else {
            // Missing ratings count as 0, which the next check treats as no rating.
            imdbRating = 0;
        }
        int imdbRating2 = imdbRating;
        if (imdbRating2 > 0) {
            // For example, an IMDb rating of 8 gives the "rating.value" text with "8" and the
            // ic_imdb icon.
            detailInfoList.add(new DetailInfo(L.getString("rating.value", String.valueOf(imdbRating2)), R.drawable.ic_imdb));
        }
        Origin origin;
        SimpleItem country;
        if ((program != null) && (origin = program.getOrigin()) != null) {
            country = origin.getCountry();
        } else {
            country = null;
        }
        if (country != null) {
            detailInfoList.add(new DetailInfo(country.getName(), null));
        }
        String durationValue;
        if (program != null) {
            long durationInMillis = program.getDuration();
            // Program duration is in milliseconds, unlike the movie's seconds: 5,400,000 gives 90
            // minutes.
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(durationInMillis);
            String durationTitle = PluralTitles.instance.durationTitle(minutes);
            Object[] args = new Object[]{minutes};
            durationValue = L.getString(durationTitle, args);
            detailInfoList.add(new DetailInfo(durationValue, null));
        }
        String genresValue;
        GenreInfo genreInfo;
        if ((program != null) && (genreInfo = program.getGenreInfo()) != null) {
            List<SimpleItem> genres = genreInfo.getGenres();
            if (genres != null) {
                genresValue = CollectionsKt.joinToString(genres, ", ", "", "", -1, "...", SimpleItemNameGetter.INSTANCE);
            } else {
                genresValue = null;
            }
            // When genre info exists but its list is null, a row with null text is still added.
            detailInfoList.add(new DetailInfo(genresValue, null));
        }

        this.view.setInfo(detailInfoList);

        List<DetailButton> detailButtonList = new ArrayList<DetailButton>();
        String imdbId;
        Ext ext;
        if ((program != null) && (ext = program.getExt()) != null) {
            imdbId = ext.getImdbId();
        } else {
            imdbId = null;
        }
        // The IMDb button is added only for a non-null, non-blank id. Its action captures the id,
        // this callback and the program.
        if (imdbId != null ? !StringsKt.isBlank(imdbId) : false) {
            detailButtonList.add(
                    new DetailButton(L.getString("detail.more.info.imdb.button"), R.drawable.ic_imdb, true, DetailButton.ButtonType.DEFAULT,
                            new ImdbButtonAction(imdbId, this, program), null));
        }

        // The share button is always appended last, so the button list is never empty.
        detailButtonList.add(this.view.createShareButton());

        this.view.setButtons(detailButtonList);
        // Programs always get a null note, unlike movies.
        this.view.setNote(null, null);
        this.view.setDescription(program != null ? program.getLongDescription() : null);

        detailFragment = this.view;
        List<String> directorsName;
        Iterable directors;
        CastAndCrew castAndCrew;
        if ((program != null) && (castAndCrew = program.getCastAndCrew()) != null) {
            directors = castAndCrew.getDirectors();
        } else {
            directors = null;
        }
        if (directors != null) {
            Iterable receiver = directors;
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(receiver, 10));
            for (Object item : receiver) {
                // Each director is cast to SimpleItem; any other element type throws
                // ClassCastException.
                destination.add(((SimpleItem)item).getName());
            }
            directorsName = (List) destination;
        } else{
            directorsName = null;
        }
        detailFragment.setDirected(directorsName);

        detailFragment = this.view;
        List<String> castName;
        Iterable cast;
        CastAndCrew castAndCrew2;
        if ((program != null) && (castAndCrew2 = program.getCastAndCrew()) != null) {
            cast = castAndCrew2.getCast();
        } else {
            cast = null;
        }
        if (cast != null) {
            Iterable receiver2 = cast;
            Collection destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(receiver2, 10));
            for (Object item2 : receiver2) {
                destination2.add(((SimpleItem)item2).getName());
            }
            castName = (List) destination2;
        } else {
            castName = null;
        }
        detailFragment.setStars(castName);
        // The loader is removed only after every view is filled; this success path has no
        // auto-play step.
        this.view.removeLoader(1);

        PlaceholderView placeholder_error_view =
                (PlaceholderView) this.view.findCachedView(ResourceIds.placeholder_error_view);
        Intrinsics.checkExpressionValueIsNotNull(placeholder_error_view, "placeholder_error_view");
        ViewVisibilityKt.makeVisible$default(placeholder_error_view, false, 0, 2, null);
    }

}
