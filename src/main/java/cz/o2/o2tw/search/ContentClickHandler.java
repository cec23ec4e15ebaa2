/*
 * Routes clicks on result cards to detail screens swapped into the hosting activity. Programs go
 * to a serial or program detail screen, movies go to a movie detail screen with their watch
 * position and play time, and live channels are passed to the channel click callback. Program and
 * movie clicks do nothing when the fragment has no host activity.
 */
package cz.o2.o2tw.search;

import android.support.v4.app.Fragment;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.a.holders.CarouselCardViewHolder;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.ChannelWithLive;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.models.unity.ProgramType;
import cz.o2.o2tw.core.models.unity.SeriesInfo;
import cz.o2.o2tw.detail.MovieDetailFragment;
import cz.o2.o2tw.detail.ProgramDetailFragment3;
import cz.o2.o2tw.detail.SerialDetailFragment;
import cz.o2.o2tw.text.IfAllNotNullKt;

public final class ContentClickHandler extends CarouselCardViewHolder.NoOpCarouselCardListener {
    final SearchFragment2 fragment;

    ContentClickHandler(SearchFragment2 searchFragment2) {
        this.fragment = searchFragment2;
    }

    @Override
    public void onProgramClick(Program program) {
        FragmentReplacer activityHost;
        Fragment detailFragment;
        // A serial goes to the series screen only if it also has series info; a serial without it
        // falls through to the plain program detail screen.
        if (program.getContentType() == ProgramType.SERIAL && program.getSeriesInfo() != null) {
            activityHost = SearchFragment2.getActivityHost(this.fragment);
            if (activityHost == null) {
                return;
            }
            SerialDetailFragment.Companion companion = SerialDetailFragment.Companion;
            long epgId = program.getEpgId();
            SeriesInfo seriesInfo = program.getSeriesInfo();
            String seriesName;
            // A missing series name becomes an empty string, so the series screen never gets a
            // null name.
            if (seriesInfo == null || (seriesName = seriesInfo.getSeriesName()) == null) {
                seriesName = "";
            }
            detailFragment = companion.newInstance(epgId, seriesName);
        } else {
            activityHost = SearchFragment2.getActivityHost(this.fragment);
            if (activityHost == null) {
                return;
            }
            ProgramDetailFragment3.Companion companion = ProgramDetailFragment3.Companion;
            long epgId = program.getEpgId();
            String name = program.getName();
            PvrProgram pvrProgram = program.getPvrProgram();
            Double watchPosition;
            Integer watchPositionSeconds;
            // The Double watch position is truncated to an int by the cast, e.g. 125.9 becomes
            // 125; with no PVR data or no position it stays null.
            if (pvrProgram != null && (watchPosition = pvrProgram.getWatchPosition()) != null) {
                watchPositionSeconds = (int) watchPosition.doubleValue();
            } else {
                watchPositionSeconds = null;
            }
            PvrProgram pvrProgram2 = program.getPvrProgram();
            // Play time is passed only when PVR data exists, otherwise null.
            detailFragment = ProgramDetailFragment3.Companion.newInstance$default(companion, epgId, name, watchPositionSeconds,
                    pvrProgram2 != null ? Integer.valueOf(pvrProgram2.getPlayTime()) : null, false, 16, null);
        }
        FragmentReplacer.FragmentReplacerDefaults.replaceFragment(activityHost, detailFragment, 0, 0, false, true, 14, null);
    }

    @Override
    public void onMovieSelected(Movie movie) {
        FragmentReplacer activityHost = SearchFragment2.getActivityHost(this.fragment);
        if (activityHost != null) {
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(activityHost,
                    MovieDetailFragment.Companion.newInstance$default(MovieDetailFragment.Companion, movie.getEntityId(), movie.getTitle(),
                            Integer.valueOf(movie.getWatchPosition()), Integer.valueOf(movie.getPlayTime()), false, 16, null),
                    0, 0, false, true, 14, null);
        }
    }

    @Override
    public void onChannelWithLiveClick(ChannelWithLive channelWithLive) {
        // The fragment's activity is null while the fragment is not attached; it and the channel
        // go to ifAllNotNull together with the callback that opens the channel.
        IfAllNotNullKt.ifAllNotNull(channelWithLive.getChannel(), this.fragment.getActivity(), new ChannelClickHandler(this));
    }
}
