/*
 * When its results arrive, marks the first carousel of a search list as loaded and attaches the
 * results to it. It then posts the whole list as a success resource to the search view model's
 * carousel data.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.LoadState;
import cz.o2.o2tw.common.Resource;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

final class FirstCarouselObserver implements Observer<Resource<List<Carousel>>> {
    final SearchViewModel viewModel;

    final LinkedList carousels;

    FirstCarouselObserver(SearchViewModel viewModel, LinkedList carousels) {
        this.viewModel = viewModel;
        this.carousels = carousels;
    }

    public final void onChanged(Resource<List<Carousel>> resource) {
        // The list must hold at least one element, otherwise get(0) throws.
        Carousel carousel = (Carousel) this.carousels.get(0);
        carousel.setState(LoadState.LOADED);

        List<Carousel> data;
        // A null resource or missing data gives an empty result list instead of null extras.
        if (resource == null || (data = resource.getData()) == null) {
            data = new ArrayList<>();
        }
        carousel.setExtras(new Carousel.Extras(true, data));

        // postValue may be called from any thread. Posting the whole list also carries along any
        // changes already made to its other elements.
        SearchViewModel.getCarousels(this.viewModel).postValue(Resource.companion.success(this.carousels));
    }
}
