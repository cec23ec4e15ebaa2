/*
 * Turns a clicked carousel plus the last searched text into a new screen and swaps it into the
 * hosting activity. The carousel's section type picks the screen: channel, program and movie grids
 * search for the text, while list and TV category carousels open a subcategory by filter name. The
 * call returns Unit when a screen was shown and null otherwise.
 */
package cz.o2.o2tw.search;

import android.support.v4.app.Fragment;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.CarouselFilter;
import cz.o2.o2tw.core.models.unity.SectionType;
import cz.o2.o2tw.fragments.ChannelGridFragment;
import cz.o2.o2tw.fragments.MovieGridFragment;
import cz.o2.o2tw.fragments.ProgramGridFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CarouselFilterSearchAction extends Lambda<Unit> implements Function1<String, Unit> {
    final Carousel carousel;
    final CarouselClickHandler owner;

    CarouselFilterSearchAction(CarouselClickHandler carouselClickHandler, Carousel carousel) {
        super(1);
        this.owner = carouselClickHandler;
        this.carousel = carousel;
    }

    @Override
    public final Unit invoke(String lastSearchedString) {
        // A null type, an unhandled type, or a list or TV category carousel without a filter name
        // all leave fragment null, so nothing is opened and null is returned.
        SectionType type = this.carousel.getType();
        Unit result = null;
        Fragment fragment;
        if (type != null) {
            switch (type) {
                case CHANNELS:
                    fragment = ChannelGridFragment.Companion.createSearchFragment(lastSearchedString);
                    break;
                case LIST:
                case CATEGORY_TV: {
                    // The last searched text is not used on this path; the subcategory is keyed by
                    // the filter name and given the carousel name.
                    CarouselFilter filter = this.carousel.getFilter();
                    if (filter != null) {
                        String name = filter.getName();
                        if (name != null) {
                            fragment = SubcategoryFragment.Companion.newInstance(name, this.carousel.getName());
                            break;
                        }
                    }
                    fragment = null;
                    break;
                }
                case PROGRAMS:
                    fragment = ProgramGridFragment.Companion.newInstance(lastSearchedString);
                    break;
                case MOVIES:
                    fragment = MovieGridFragment.Companion.newInstance(lastSearchedString);
                    break;
                default:
                    fragment = null;
                    break;
            }
        } else {
            fragment = null;
        }
        if (fragment != null) {
            // Without a host activity the built screen is dropped and the result stays null.
            FragmentReplacer activityHost = SearchFragment2.getActivityHost(this.owner.fragment);
            if (activityHost != null) {
                FragmentReplacer.FragmentReplacerDefaults.replaceFragment(activityHost, fragment, 0, 0, false, true, 14, null);
                result = Unit.INSTANCE;
            }
        }
        return result;
    }
}
