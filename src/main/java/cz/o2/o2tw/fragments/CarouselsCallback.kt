/*
 * Feeds carousel loading results into the home screen: loading hides both placeholders, an error
 * shows only the error one, and success puts the carousels, minus promo ones, into the existing
 * card adapter.
 */
package cz.o2.o2tw.fragments

import cz.o2.o2tw.ResourceIds
import cz.o2.o2tw.adapters.CarouselCardAdapter
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.models.unity.SectionType
import cz.o2.o2tw.utils.CarouselCardsRecyclerView

class CarouselsCallback internal constructor(private val fragment: HomeFragment) : Resource.ResourceObserver<List<Carousel>>() {

    override fun onLoading() {
        fragment.updatePlaceholders(false, false)
    }

    override fun onError(code: Int, message: String?) {
        fragment.updatePlaceholders(false, true)
    }

    override fun onSuccess(data: List<Carousel>?) {
        val recyclerView = fragment.requireView().findViewById<CarouselCardsRecyclerView>(ResourceIds.recyclerView_carouselLists)
        val adapter = recyclerView.adapter as CarouselCardAdapter
        // Promo carousels are left out of the home list
        adapter.setItems(data?.filter { it.type != SectionType.PROMO })
        // The empty placeholder needs a non-null empty list, checked before filtering, so a list
        // of only promo carousels shows neither placeholder.
        fragment.updatePlaceholders(data != null && data.isEmpty(), false)
    }
}
