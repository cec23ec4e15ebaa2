/*
 * Turns a loaded Carousel into navigation. It picks a program grid, movie grid or subcategory
 * fragment from the carousel's section type, then has the host activity replace the screen with
 * the home fragment and, if a target was chosen, with the target. A null carousel, an unmatched
 * type, or a list or category carousel without a filter name leads to the home fragment alone.
 * Nothing happens when the fragment has no host activity.
 */
package cz.o2.o2tw.fragments;

import android.arch.lifecycle.Observer;
import android.support.v4.app.Fragment;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.CarouselFilter;
import cz.o2.o2tw.core.models.unity.SectionType;
import cz.o2.o2tw.search.SubcategoryFragment;

final class CarouselObserver<T> implements Observer<Carousel> {
   final SlugProcessFragment fragment;

   CarouselObserver(SlugProcessFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Carousel carousel) {
      SectionType type;
      if(carousel != null) {
         type = carousel.getType();
      } else {
         type = null;
      }

      Fragment target = null;
      if(type != null) {
         switch(type) {
         case PROGRAMS:
            target = ProgramGridFragment.Companion.newInstance(carousel);
            break;
         case MOVIES:
            target = MovieGridFragment.Companion.newInstance(carousel);
            break;
         // LIST and CATEGORY_TV share one branch; both need the filter's name, and a missing
         // filter or name leaves target null.
         case LIST:
         case CATEGORY_TV:
            CarouselFilter filter = carousel.getFilter();
            if(filter != null) {
               String name = filter.getName();
               if(name != null) {
                  target = SubcategoryFragment.Companion.newInstance(name, carousel.getName());
               }
            }
            break;
         default:
            break;
         }
      }

      FragmentReplacer host = SlugProcessFragment.getHostActivity(this.fragment);
      if(host != null) {
         // Home is put in first, even when no target was found, so the user always at least
         // reaches home.
         FragmentReplacer.FragmentReplacerDefaults.replaceFragment(host, HomeFragment.Factory.newInstance(), 0, 0, true, false, 22, null);
         if(target != null) {
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(host, target, 0, 0, false, true, 14, null);
         }
      }

   }
}
