/*
 * Turns each state of the carousel list resource into updates on the video library fragment:
 * loading and success hide the error placeholder, error shows it, and success also fills the
 * carousel adapter.
 */
package cz.o2.o2tw.fragments

import cz.o2.o2tw.adapters.CarouselCardAdapter
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.unity.Carousel
import kotlinx.android.synthetic.main.fragment_video_library.*

class CarouselListsObserver(private val fragment: VideoLibraryFragment) : Resource.ResourceObserver<List<Carousel>>() {
    override fun onLoading() {
        fragment.updatePlaceholders(isEmpty = false, isError = false)
    }

    override fun onError(code: Int, message: String?) {
        fragment.updatePlaceholders(isEmpty = false, isError = true)
    }

    override fun onSuccess(data: List<Carousel>?) {
        (fragment.recyclerView_carouselLists.adapter as CarouselCardAdapter).setItems(data)
        // A null list counts as not empty, so null data hides both placeholders, just as loading
        // does.
        fragment.updatePlaceholders(isEmpty = data?.isEmpty() == true, isError = false)
    }
}
