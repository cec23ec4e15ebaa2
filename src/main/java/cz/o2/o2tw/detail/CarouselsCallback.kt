/*
 * Feeds season carousels from a loading resource into the detail screen's carousel list, dropping
 * PROMO sections, and keeps the fragment's loader 3 raised from the loading state until either an
 * error or a success arrives.
 */
package cz.o2.o2tw.detail

import cz.o2.o2tw.R
import cz.o2.o2tw.adapters.CarouselCardAdapter
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.models.unity.SectionType
import android.support.v7.widget.RecyclerView

class CarouselsCallback(private val fragment: SerialDetailFragment)
    : Resource.ResourceObserver<List<Carousel>>() {

    override fun onLoading() {
        fragment.addLoader(3)
    }

    override fun onError(code: Int, message: String?) {
        fragment.removeLoader(3)
    }

    /**
     * On error the list keeps its old items; here null data is passed on to setItems unfiltered.
     */
    override fun onSuccess(data: List<Carousel>?) {
        (fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView_carouselLists).adapter as CarouselCardAdapter)
            .setItems(data?.filter { it.type != SectionType.PROMO })

        fragment.removeLoader(3)
    }
}
