/*
 * Handles a carousel click by asking the view model for the last search titles, passing a callback
 * that opens the grid or subcategory screen matching that carousel.
 */
package cz.o2.o2tw.search;

import cz.o2.o2tw.a.holders.CarouselCardViewHolder;
import cz.o2.o2tw.core.models.unity.Carousel;

public final class CarouselClickHandler extends CarouselCardViewHolder.CarouselCardListener2 {
    final SearchFragment2 fragment;

    CarouselClickHandler(SearchFragment2 searchFragment2) {
        this.fragment = searchFragment2;
    }

    @Override
    public void onCarouselClick(Carousel carousel) {
        SearchFragment2.getViewModel(this.fragment).observeLastSearchTitles(new CarouselFilterSearchAction(this, carousel));
    }
}
