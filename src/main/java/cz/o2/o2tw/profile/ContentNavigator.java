/*
 * Turns clicks from carousel cards on a BaseChannelFragment into screen changes. Each handler
 * builds a search, detail or grid fragment from the clicked item and hands it to the host
 * activity's FragmentReplacer. The host is looked up from the owning fragment on every click, and
 * a null host means the click is dropped. Channel clicks skip the host entirely and go through
 * ifAllNotNull to a ChannelClickHandler bound to this navigator.
 */
package cz.o2.o2tw.profile;

import android.support.v4.app.Fragment;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.a.holders.CarouselCardViewHolder;
import cz.o2.o2tw.core.models.LastSearchItem;
import cz.o2.o2tw.core.models.nangu.ContentHistory;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.CarouselFilter;
import cz.o2.o2tw.core.models.unity.ChannelWithLive;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.models.unity.ProgramType;
import cz.o2.o2tw.core.models.unity.SectionType;
import cz.o2.o2tw.core.models.unity.SeriesInfo;
import cz.o2.o2tw.text.DateFormatsKt;
import cz.o2.o2tw.text.IfAllNotNullKt;
import cz.o2.o2tw.fragments.MovieGridFragment;
import cz.o2.o2tw.fragments.ProgramGridFragment;
import cz.o2.o2tw.detail.MovieDetailFragment;
import cz.o2.o2tw.detail.ProgramDetailFragment3;
import cz.o2.o2tw.detail.PvrProgramDetailFragment;
import cz.o2.o2tw.detail.SerialDetailFragment;
import cz.o2.o2tw.search.SearchFragment2;
import cz.o2.o2tw.search.SubcategoryFragment;

import java.util.Date;
import java.util.Map;

public final class ContentNavigator extends CarouselCardViewHolder.NoOpCarouselCardListener {

    final BaseChannelFragment host;

    ContentNavigator(BaseChannelFragment baseChannelFragment) {
        this.host = baseChannelFragment;
    }

    /**
     * Opens the search screen built from the title of the chosen recent search item. This is the
     * only handler that passes false as the fifth replace argument; every other one passes true.
     */
    @Override
    public void onLastSearchSelected(LastSearchItem lastSearchItem) {
        final FragmentReplacer host = this.host.getHostActivity();
        if (host != null) {
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(host, SearchFragment2.Companion.newInstance(lastSearchItem.getTitle()), 0, 0, false, false, 14, null);
        }
    }

    /**
     * Opens the program detail for a history entry. The watch position and play time are cut to
     * whole numbers by an int cast, so a play time of 1234.9 becomes 1234, and a null play time
     * stays null.
     */
    @Override
    public void onContentHistoryClick(ContentHistory contentHistory) {
        final FragmentReplacer host = this.host.getHostActivity();
        if (host != null) {
            Double playTime = contentHistory.getPlayTime();
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(host, ProgramDetailFragment3.Companion.newInstance$default(ProgramDetailFragment3.Companion, contentHistory.getContentId(), contentHistory.getFullName(), Integer.valueOf((int) contentHistory.getWatchPosition()), playTime != null ? Integer.valueOf((int) playTime.doubleValue()) : null, false, 16, null), 0, 0, false, true, 14, null);
        }
    }

    /**
     * The recording detail gets both the EPG id and the PVR program id, while the program detail
     * gets only the EPG id. In both branches a null watch position is passed as null, not zero,
     * and a detached fragment builds nothing.
     */
    @Override
    public void onPvrProgramClick(PvrProgram program) {
        Fragment myFragment;
        FragmentReplacer host;
        // Recordings older than five days open the recording detail, newer ones the program detail
        if (DateFormatsKt.withClearTime(new Date(program.getStartTime())).before(DateFormatsKt.withDecremented(new Date(), 5, 7))) {
            host = this.host.getHostActivity();
            if (host == null) {
                return;
            }
            final PvrProgramDetailFragment.Companion companion = PvrProgramDetailFragment.Companion;
            myFragment = companion.newInstanceWithArgs(program.getEpgId(), program.getPvrProgramId(), program.getTitle(), program.getWatchPosition() != null ? Integer.valueOf((int) program.getWatchPosition().doubleValue()) : null, Integer.valueOf(program.getPlayTime()));
        } else {
            host = this.host.getHostActivity();
            if (host == null) {
                return;
            }
            myFragment = ProgramDetailFragment3.Companion.newInstance$default(ProgramDetailFragment3.Companion, program.getEpgId(), program.getTitle(), program.getWatchPosition() != null ? Integer.valueOf((int) program.getWatchPosition().doubleValue()) : null, Integer.valueOf(program.getPlayTime()), false, 16, null);
        }
        FragmentReplacer.FragmentReplacerDefaults.replaceFragment(host, myFragment, 0, 0, false, true, 14, null);
    }

    /**
     * Unlike onCarouselClick, this falls back to the movie grid with the flags true and false for
     * a null type and for any type other than LIST, CATEGORY_TV, PROGRAMS and MOVIES. Only a LIST
     * or CATEGORY_TV carousel without a filter name, or an adultsOnly MOVIES carousel without a
     * filter, ends with no fragment.
     */
    @Override
    public void onCarouselSelected(Carousel carousel) {
        Fragment fragment = null;
        SectionType type = carousel.getType();

        if (type != null) {
            Map<String, String> options;
            switch (type) {
                case LIST:

                case CATEGORY_TV:
                    CarouselFilter filter = carousel.getFilter();
                    final String name = filter != null ? filter.getName() : null;
                    if (name != null) {
                        fragment = SubcategoryFragment.Companion.newInstance(name, carousel.getName());
                    }
                    break;
                case PROGRAMS:
                    fragment = ProgramGridFragment.Companion.newInstance(carousel);
                    break;
                case MOVIES:
                    options = carousel.getOptions();
                    // The adultsOnly key alone is not enough: a filter must also be present, or
                    // the selection opens nothing.
                    if (options != null && options.containsKey("adultsOnly")) {
                        if (carousel.getFilter() != null) {
                            fragment = MovieGridFragment.Companion.newInstance(carousel, false, true);
                        }
                    } else {
                        fragment = MovieGridFragment.Companion.newInstance(carousel);
                    }
                    break;
                default:
                    fragment = MovieGridFragment.Companion.newInstance(carousel, true, false);
                    break;
            }
        } else {
            fragment = MovieGridFragment.Companion.newInstance(carousel, true, false);
        }
        Fragment myFragment = fragment;
        if (myFragment != null) {
            final FragmentReplacer host = this.host.getHostActivity();
            if (host != null) {
                FragmentReplacer.FragmentReplacerDefaults.replaceFragment(host, myFragment, 0, 0, false, true, 14, null);
            }
        }
    }

    @Override
    public void onChannelWithLiveClick(ChannelWithLive channelWithLive) {
        // No host lookup happens here; the channel and this fragment's activity are passed along
        // as they are.
        IfAllNotNullKt.ifAllNotNull(channelWithLive.getChannel(), this.host.getActivity(), new ChannelClickHandler(this));
    }

    /**
     * The movie's watch position and play time are already ints, so they are boxed as given, with
     * no truncation.
     */
    @Override
    public void onMovieSelected(Movie movie) {
        final FragmentReplacer host = this.host.getHostActivity();
        if (host != null) {
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(host, MovieDetailFragment.Companion.newInstance$default(MovieDetailFragment.Companion, movie.getEntityId(), movie.getTitle(), Integer.valueOf(movie.getWatchPosition()), Integer.valueOf(movie.getPlayTime()), false, 16, null), 0, 0, false, true, 14, null);
        }
    }

    /**
     * A serial program with series info opens the serial detail, using an empty string when the
     * series name is null. Any other program, including a serial without series info, opens the
     * program detail. Its watch position and play time come from its PVR program and are both null
     * when there is none.
     */
    @Override
    public void onProgramClick(Program program) {
        Fragment myFragment;
        FragmentReplacer host;
        if (program.getContentType() == ProgramType.SERIAL && program.getSeriesInfo() != null) {
            host = this.host.getHostActivity();
            if (host == null) {
                return;
            }
            final SerialDetailFragment.Companion companion = SerialDetailFragment.Companion;
            SeriesInfo seriesInfo = program.getSeriesInfo();
            String seriesName = seriesInfo != null ? seriesInfo.getSeriesName() : null;
            myFragment = companion.newInstance(program.getEpgId(), seriesName == null ? "" : seriesName);
        } else {
            host = this.host.getHostActivity();
            if (host == null) {
                return;
            }
            final PvrProgram pvrProgram = program.getPvrProgram();
            Double watchPosition = pvrProgram != null ? pvrProgram.getWatchPosition() : null;
            myFragment = ProgramDetailFragment3.Companion.newInstance$default(ProgramDetailFragment3.Companion, program.getEpgId(), program.getName(), watchPosition != null ? Integer.valueOf((int) watchPosition.doubleValue()) : null, program.getPvrProgram() != null ? Integer.valueOf(program.getPvrProgram().getPlayTime()) : null, false, 16, null);
        }
        FragmentReplacer.FragmentReplacerDefaults.replaceFragment(host, myFragment, 0, 0, false, true, 14, null);
    }

    /**
     * Handles only PROGRAMS, MOVIES, LIST and CATEGORY_TV; a null or any other type does nothing.
     * MOVIES here ignores the adultsOnly option and always uses the plain grid.
     */
    @Override
    public void onCarouselClick(Carousel carousel) {
        Fragment fragment = null;
        SectionType type = carousel.getType();
        if (type != null) {
            switch (type) {
                case PROGRAMS:
                    fragment = ProgramGridFragment.Companion.newInstance(carousel);
                    break;
                case MOVIES:
                    fragment = MovieGridFragment.Companion.newInstance(carousel);
                    break;
                case LIST:
                case CATEGORY_TV:
                    CarouselFilter filter = carousel.getFilter();
                    final String name = filter != null ? filter.getName() : null;
                    if (name != null) {
                        fragment = SubcategoryFragment.Companion.newInstance(name, carousel.getName());
                    }
                    break;
                default:
                    break;
            }
        }
        Fragment myFragment = fragment;
        if (myFragment != null) {
            final FragmentReplacer host = this.host.getHostActivity();
            if (host != null) {
                FragmentReplacer.FragmentReplacerDefaults.replaceFragment(host, myFragment, 0, 0, false, true, 14, null);
            }
        }
    }
}
