/*
 * Each new carousel list from the view model goes to the carousel card adapter that onViewCreated
 * installs, and a null list is passed to setItems unchanged.
 */
package cz.o2.o2tw.search

import android.arch.lifecycle.Observer
import cz.o2.o2tw.R
import cz.o2.o2tw.adapters.CarouselAdapter3 as CarouselCardAdapter
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.utils.CarouselCardsRecyclerView

internal class CarouselObserver2(private val fragment: SearchFragment2) : Observer<List<Carousel>> {
    override fun onChanged(it: List<Carousel>?) {
        (fragment.view!!.findViewById<CarouselCardsRecyclerView>(R.id.recyclerView_carouselLists).adapter as CarouselCardAdapter).setItems(it)
    }
}
