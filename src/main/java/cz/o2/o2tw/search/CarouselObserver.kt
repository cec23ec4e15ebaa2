/*
 * Pushes each emitted carousel list into the search screen's carousel adapter, toggles the error
 * placeholder, then has SearchFragment set carousel names. It reads the fragment's view with
 * view!!, so it must only get updates while that view exists.
 */
package cz.o2.o2tw.search

import android.arch.lifecycle.Observer
import cz.o2.o2tw.ResourceIds
import cz.o2.o2tw.adapters.CarouselAdapter3 as CarouselCardAdapter
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.keyboard.makeVisible
import cz.o2.o2tw.utils.CarouselCardsRecyclerView
import cz.o2.o2tw.views.PlaceholderView

class CarouselObserver(private val fragment: SearchFragment): Observer<List<Carousel>> {
    override fun onChanged(carouselItems: List<Carousel>?) {

        fragment.view!!.findViewById<CarouselCardsRecyclerView>(ResourceIds.recyclerView_carouselLists)
                .let { it.adapter as CarouselCardAdapter }
                .setItems(carouselItems)

        // A null list hides the placeholder, an empty list shows it and a list with items hides
        // it.
        fragment.view!!.findViewById<PlaceholderView>(ResourceIds.placeholder_error_view)
                .makeVisible(carouselItems != null && carouselItems.isEmpty())

        fragment.localizeCarouselNames()
    }

}
