/*
 * Turns a carousel click into a screen change. The carousel's section type picks which grid, list
 * or subcategory fragment to build, and that fragment goes to the host activity's
 * FragmentReplacer, looked up through the owning BaseChannelFragment. Nothing happens when the
 * type is null or unmatched, or when the data a case needs is missing. A click is also dropped
 * while the fragment is detached, because getHostActivity then returns null.
 */
package cz.o2.o2tw.profile;

import android.support.v4.app.Fragment;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.a.holders.CarouselCardViewHolder;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.CarouselFilter;
import cz.o2.o2tw.core.models.unity.SectionType;
import cz.o2.o2tw.fragments.ChannelGridFragment;
import cz.o2.o2tw.fragments.HistoryFragment;
import cz.o2.o2tw.fragments.MovieGridFragment;
import cz.o2.o2tw.fragments.ProgramGridFragment;
import cz.o2.o2tw.fragments.ProgramSingleGridFragment;
import cz.o2.o2tw.fragments.RecordingsFragment;
import cz.o2.o2tw.detail.DetailProgramGridFragment;
import cz.o2.o2tw.search.SubcategoryFragment;

import java.util.Map;

public final class CarouselNavigator extends CarouselCardViewHolder.CarouselCardListener2 {

    final BaseChannelFragment host;

    CarouselNavigator(BaseChannelFragment baseChannelFragment) {
        this.host = baseChannelFragment;
    }

    @Override
    public void onCarouselClick(Carousel carousel) {
        Fragment fragment = null;
        SectionType type = carousel.getType();
        if (type != null) {
            Map<String, String> options;
            switch (type) {
                case CHANNELS:
                    fragment = ChannelGridFragment.Companion.createCarouselFragment(carousel.getName());
                    break;

                case PROGRAMS:
                    fragment = ProgramGridFragment.Companion.newInstance(carousel);
                    break;

                case PROGRAMS_SERIES:
                    fragment = DetailProgramGridFragment.Companion.newCarouselInstance(carousel);
                    break;

                // MY_MOVIES falls through to PURCHASED, so both open the movie grid built with the
                // flags true and false.
                case MY_MOVIES:

                case PURCHASED:
                    fragment = MovieGridFragment.Companion.newInstance(carousel, true, false);
                    break;

                case MOVIES:
                    options = carousel.getOptions();
                    // An adultsOnly key in the options opens the grid with the flags false and
                    // true only if the carousel also has a filter; without a filter the click does
                    // nothing. A carousel with no options, or without that key, gets the plain
                    // movie grid.
                    if (options != null && options.containsKey("adultsOnly")) {
                        if (carousel.getFilter() != null) {
                            fragment = MovieGridFragment.Companion.newInstance(carousel, false, true);
                        }
                    } else {
                        fragment = MovieGridFragment.Companion.newInstance(carousel);
                    }
                    break;

                case RECORDINGS:
                    fragment = RecordingsFragment.Companion.newInstance();
                    break;

                case HISTORY:
                    fragment = HistoryFragment.Companion.newInstance(carousel.getName());
                    break;

                // LIST falls through to CATEGORY_TV. Both need a filter with a non-null name,
                // which is passed to the subcategory screen together with the carousel name;
                // otherwise no fragment is built.
                case LIST:


                case CATEGORY_TV:
                    CarouselFilter filter = carousel.getFilter();
                    final String name = filter != null ? filter.getName() : null;
                    if (name != null) {
                        fragment = SubcategoryFragment.Companion.newInstance(name, carousel.getName());
                    }
                    break;

                case USER_SERIES:
                    fragment = ProgramSingleGridFragment.Factory.newInstance(carousel.getName());
                    break;

                default:
                    break;
            }
        }
        Fragment myFragment = fragment;
        if (myFragment != null) {
            // The host is read only once a fragment exists, so an unmatched carousel never touches
            // it.
            final FragmentReplacer host = this.host.getHostActivity();
            if (host != null) {
                FragmentReplacer.FragmentReplacerDefaults.replaceFragment(host, myFragment, 0, 0, false, true, 14, null);
            }
        }
    }
}
