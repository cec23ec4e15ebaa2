/*
 * Shows the video library as a list of carousels held in a CarouselCardAdapter. onCreateView tunes
 * the list's caching, onViewCreated attaches the adapter and starts observing, and onDestroyView
 * detaches both. Between onStart and onStop the adapter carries the channel listeners.
 * CarouselListsObserver fills the adapter and switches the placeholders through
 * updatePlaceholders.
 */
package cz.o2.o2tw.fragments

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.R
import cz.o2.o2tw.adapters.CarouselCardAdapter
import cz.o2.o2tw.core.viewmodels.VideoLibraryViewModel
import cz.o2.o2tw.profile.BaseChannelFragment
import cz.o2.o2tw.keyboard.makeVisible
import cz.o2.o2tw.utils.CarouselCardsRecyclerView
import kotlinx.android.synthetic.main.fragment_video_library.*

class VideoLibraryFragment : BaseChannelFragment() {
    companion object {


        fun newInstance(): Fragment {
            return VideoLibraryFragment().apply { arguments = Bundle() }
        }

        /**
         * Static so Java callers can hide both placeholders.
         */
        @JvmStatic fun hidePlaceholders(fragment: VideoLibraryFragment) = fragment.updatePlaceholders(false, false)
    }

    private lateinit var mViewModel: VideoLibraryViewModel


    // Both flags are fixed at true for this screen.
    override fun isPaused(): Boolean = true

    override fun isLive(): Boolean = true

    override val listener: Listener = CarouselListsLoadListener(this)


    override fun getScreenTitleOrNull(): String? = L.getString("navigation.video.title")

    // Looks the view up again on every call rather than caching it.
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(VideoLibraryViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_library, container, false).also { root ->
            root.findViewById<CarouselCardsRecyclerView>(R.id.recyclerView_carouselLists)
                .also { recyclerView ->
                    recyclerView.isDrawingCacheEnabled = true
                    recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                    // Keeps up to five scrolled-off carousel rows ready for reuse without binding
                    // them again.
                    recyclerView.setItemViewCacheSize(5)
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is bound to the fragment's lifecycle, so it is removed with the view;
        // onViewCreated registers a new one.
        mViewModel.carouselLists.removeObservers(this)
        placeholder_error_view.setActionButtonOnClickListener(null)
        // Clearing the retry listener and the adapter leaves the destroyed view with no hold on
        // the view model's listener or the adapter.
        recyclerView_carouselLists.adapter = null
    }

    override fun onStart() {
        super.onStart()
        (recyclerView_carouselLists.adapter as CarouselCardAdapter).apply {
            listener = channelListener
            carouselClickListener = channelActionListener
        }
    }

    override fun onStop() {
        super.onStop()
        (recyclerView_carouselLists.adapter as CarouselCardAdapter).apply {
            listener = null
            carouselClickListener = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built each time the view is created.
        recyclerView_carouselLists.adapter = CarouselCardAdapter(isFreshStart, mViewModel.parcelables)
        placeholder_error_view
            .apply {
                setActionButtonOnClickListener(mViewModel.retryClickListener)
            }
        observeViewModel()
    }

    internal fun updatePlaceholders(isEmpty: Boolean, isError: Boolean) {
        placeholder_empty_view.makeVisible(isEmpty)
        // Each flag is applied on its own, so passing false for both hides both placeholders.
        placeholder_error_view.makeVisible(isError)
    }

    private fun observeViewModel() {
        mViewModel.carouselLists.observe(this, CarouselListsObserver(this))
    }

}
