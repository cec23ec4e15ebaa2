/*
 * Home screen fragment that lists carousels from a HomeViewModel. The view model is created in
 * onCreate and disposed in onDestroy; onCreateView inflates the layout and tunes the carousel
 * list's caching, onViewCreated installs a fresh CarouselCardAdapter and starts observing
 * carousels and player state, and onDestroyView removes those observers and detaches the adapter.
 * Channel listeners are attached to the adapter in onStart and cleared in onStop, so they act only
 * while the fragment is started. Carousel results reach the screen through CarouselsCallback,
 * which calls updatePlaceholders.
 */
package cz.o2.o2tw.fragments

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.R
import cz.o2.o2tw.ResourceIds
import cz.o2.o2tw.adapters.CarouselCardAdapter
import cz.o2.o2tw.core.viewmodels.HomeViewModel
import cz.o2.o2tw.profile.BaseChannelFragment
import cz.o2.o2tw.keyboard.makeVisible
import cz.o2.o2tw.utils.CarouselCardsRecyclerView
import cz.o2.o2tw.views.PlaceholderView

class HomeFragment : BaseChannelFragment() {

    companion object Factory {
        private val TAG = HomeFragment::class.java.simpleName

        /**
         * The arguments Bundle is empty but non-null from the start.
         */
        fun newInstance(): Fragment {
            val fragment = HomeFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Assigned in onCreate; every later lifecycle method reads it, so nothing may touch it
     * earlier.
     */
    private lateinit var mViewModel: HomeViewModel

    /**
     * Each placeholder follows its own flag; passing false for both hides both, as happens while
     * loading.
     */
    internal fun updatePlaceholders(isListEmpty: Boolean, isError: Boolean) {
        val errorPlaceholder = requireView().findViewById<PlaceholderView>(ResourceIds.placeholder_error_view)
        errorPlaceholder.makeVisible(isError)
        val emptyPlaceholder = requireView().findViewById<PlaceholderView>(ResourceIds.placeholder_empty_view)
        emptyPlaceholder.makeVisible(isListEmpty)
    }

    private fun observeErrors() {
        mViewModel.playerState.observe(this@HomeFragment, PlayerPreviewObserver<Any>(this))
    }

    /**
     * Fixed answers to the base class: this screen reports itself as both paused and live.
     */
    override fun isPaused(): Boolean {
        return true
    }

    override fun isLive(): Boolean {
        return true
    }

    private fun observeCarousels() {
        mViewModel.carousels.observe(this@HomeFragment, CarouselsCallback(this))
    }

    override val listener: Listener = CarouselChangeListener(this)

    /**
     * Returns null once the view is gone, unlike requireView, which throws.
     */
    fun findView(id: Int): View? = view?.findViewById(id)

    override fun getContentId(): String? {
        return L.getString("navigation.home.title")
    }

    override fun getScreenTitleOrNull(): String? {
        return ""
    }

    override fun onCreate(savedStateInstance: Bundle?) {
        super.onCreate(savedStateInstance)
        mViewModel = ViewModelProviders.of(this@HomeFragment).get(HomeViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.dispose()
    }

    /**
     * CarouselsCallback and updatePlaceholders call requireView, so observers are removed here
     * before they could run without a view; the adapter is detached so the recycler view lets go
     * of it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.carousels.removeObservers(this)
        mViewModel.playerState.removeObservers(this)
        val playerPreviewPlaceholderApp = requireView().findViewById<PlaceholderView>(ResourceIds.placeholder_error_view)
        playerPreviewPlaceholderApp.setActionButtonOnClickListener(null)
        val recyclerView = requireView().findViewById<CarouselCardsRecyclerView>(ResourceIds.recyclerView_carouselLists)
        recyclerView.setAdapter(null)
    }

    /**
     * Relies on onViewCreated having set a CarouselCardAdapter; otherwise the cast throws.
     */
    override fun onStart() {
        super.onStart()
        val recyclerView = requireView().findViewById<CarouselCardsRecyclerView>(ResourceIds.recyclerView_carouselLists)
        val adapter = recyclerView.getAdapter() as CarouselCardAdapter
        adapter.listener = channelListener
        adapter.carouselClickListener = channelActionListener
    }

    override fun onStop() {
        super.onStop()
        val recyclerView = requireView().findViewById<CarouselCardsRecyclerView>(ResourceIds.recyclerView_carouselLists)
        val adapter = recyclerView.getAdapter() as CarouselCardAdapter
        adapter.listener = null
        adapter.carouselClickListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<CarouselCardsRecyclerView>(ResourceIds.recyclerView_carouselLists)
        // isFreshStart decides whether the adapter shows a title and call-to-action.
        val needsTitleAndCta = isFreshStart
        val adapter = CarouselCardAdapter(needsTitleAndCta, mViewModel.getParcelables())
        recyclerView.setAdapter(adapter)
        val errorPlaceholder = requireView().findViewById<PlaceholderView>(ResourceIds.placeholder_error_view)
        errorPlaceholder.setActionButtonOnClickListener(mViewModel.clickListener)
        requireView().findViewById<AppBarLayout>(ResourceIds.appBarLayout).setExpanded(true)
        // Observing starts only after the adapter is set, because CarouselsCallback casts the
        // recycler view's adapter to CarouselCardAdapter.
        observeCarousels()
        observeErrors()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_home, container, false)
        val carouselRecyclerView = view.findViewById<CarouselCardsRecyclerView>(ResourceIds.recyclerView_carouselLists)
        carouselRecyclerView.setDrawingCacheEnabled(true)
        carouselRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        // Keeps up to five scrolled-off rows bound, so scrolling back shows them without
        // rebinding.
        carouselRecyclerView.setItemViewCacheSize(5)
        return view
    }

}
