/*
 * Fragment for a serial's detail screen. newInstance packs a program id and name into the
 * arguments, and onCreate reads them back to start loading through the view model. onViewCreated
 * builds the broadcasted-channels list and the carousel list, then subscribes three callbacks to
 * the view model's live data. onStart and onStop attach and detach the carousel adapter's
 * listeners, onDestroyView drops the observers, and onDestroy disposes the view model.
 */
package cz.o2.o2tw.detail

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.arch.lifecycle.ViewModelProviders
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.R
import cz.o2.o2tw.adapters.CarouselCardAdapter
import cz.o2.o2tw.adapters.ChannelAdapter2
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.viewmodels.detail.SerialDetailViewModel
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.keyboard.makeVisible
import cz.o2.o2tw.utils.EmptyDividerDecoration
import cz.o2.o2tw.utils.LinkOpener
import org.jetbrains.anko.bundleOf

class SerialDetailFragment : DetailFragment() {

    companion object {

        /**
         * Both values go into the arguments under the keys onCreate reads. A fragment built any
         * other way has no arguments, and onCreate throws.
         */
        fun newInstance(
            programId: Long,
            programName: String = ""
        ): Fragment {

            val serialDetailFragment = SerialDetailFragment()

            serialDetailFragment.arguments = bundleOf("program_id" to programId, "program_name" to programName)

            return serialDetailFragment
        }

        /**
         * These static accessors let other code, Java included, reach private members.
         * languageListener returns the parent's listener, which this class overrides.
         */
        @JvmStatic
        fun getLanguageListener(fragment: SerialDetailFragment) = fragment.languageListener

        @JvmStatic
        fun getHostActivity(fragment: SerialDetailFragment) = fragment.hostActivity

    }

    private lateinit var mViewModel: SerialDetailViewModel
    private lateinit var mBroadcastedChannelsAdapter: ChannelAdapter2

    /**
     * This backs the overridden listener property, so the parent's own listener is reachable only
     * through languageListener (super.listener).
     */
    private var langustaListener: Listener = CarouselListsListener(this)
    private val carouselListener = ProgramActionCallbacks(this)
    private val carouselCallback = CarouselClickListener(this)

    override val listener: Listener
        get() = langustaListener

    private val languageListener: Listener
        get() = super.listener

    override fun createBottomView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.view_serial_detail_bottom, container, false)

    override fun createMiddleView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.view_serial_detail_middle, container, false)

    /**
     * Returns null until serialData holds data. Otherwise it formats the localized share string
     * with the series name and EPG id, and the series name may be null.
     */
    override fun getShareText(): String? {

        return mViewModel.serialData.value?.data?.let {
            L.getString("detail.share.serial.title",
                *arrayOf(it.seriesInfo?.seriesName, it.epgId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this fragment. loadSerial runs on every onCreate, including
        // recreation.
        mViewModel = ViewModelProviders.of(this).get(SerialDetailViewModel::class.java)

        arguments?.let {

            // If the key is absent, Bundle.getLong returns 0.
            val programId = it.getLong("program_id")

            mViewModel.loadSerial(programId)

            setTitle(it.getString("program_name"))
        } ?: run {
            // Reached only when the fragment has no arguments at all.
            throw IllegalStateException("Required program id is not provided. Use newInstance() method to provide arguments.")
        }
    }

    // No view cache to clear: the views are looked up on each use.
    override fun releaseViews() {
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposed here and not in onDestroyView, because the view model outlives individual
        // views.
        mViewModel.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Observers are registered with the fragment, not its view, as owner. Removing them here
        // stops a recreated view from adding a second set.
        mViewModel.serialData.removeObservers(this)
        mViewModel.broadcastedChannelsData.removeObservers(this)
        mViewModel.seriesSeasonCarousels.removeObservers(this)
    }

    /**
     * The carousel adapter is set in onViewCreated, which runs before onStart, so the cast finds
     * it.
     */
    override fun onStart() {
        super.onStart()

        (requireView().findViewById<RecyclerView>(R.id.recyclerView_carouselLists).adapter as CarouselCardAdapter)
            .listener = carouselListener

        (requireView().findViewById<RecyclerView>(R.id.recyclerView_carouselLists).adapter as CarouselCardAdapter)
            .carouselClickListener = carouselCallback

    }

    /**
     * Cleared so the adapter holds no callbacks into the fragment while it is stopped.
     */
    override fun onStop() {
        super.onStop()

        (requireView().findViewById<RecyclerView>(R.id.recyclerView_carouselLists).adapter as CarouselCardAdapter)
            .listener = null

        (requireView().findViewById<RecyclerView>(R.id.recyclerView_carouselLists).adapter as CarouselCardAdapter)
            .carouselClickListener = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView_carouselLists)

        // Nested scrolling is off, and RecyclerLayoutListener grows the list to its full content
        // height.
        recyclerView.isNestedScrollingEnabled = false

        recyclerView.setDrawingCacheEnabled(true)

        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)

        // Keeps up to 10 off-screen item views without rebinding them.
        recyclerView.setItemViewCacheSize(10)

        recyclerView.addOnLayoutChangeListener(RecyclerLayoutListener(recyclerView))

        mBroadcastedChannelsAdapter = ChannelAdapter2()

        requireView().findViewById<RecyclerView>(R.id.recyclerView_broadcastedChannels).adapter = mBroadcastedChannelsAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView_broadcastedChannels).addItemDecoration(EmptyDividerDecoration(context, 0))
        // Login state is read once, at view creation, and passed to the adapter.
        requireView().findViewById<RecyclerView>(R.id.recyclerView_carouselLists).adapter = CarouselCardAdapter(
            UserPreferences.isLoggedIn, mViewModel.parcelables)

        // Observing starts only after the adapters exist, because CarouselsCallback casts the
        // carousel list's adapter.
        observeProgram()
        observeBroadcastedChannels()
        observeCarousels()
    }

    fun openImdbTitle(imdbId: String) {
        // Throws if the fragment is not attached to a context.
        LinkOpener.openImdbTitle(context!!, imdbId)
    }

    fun updateBroadcastedChannels(channels: List<Channel>?) {

        // True only for a non-null, non-empty list. When it is false, the list and its title are
        // hidden, and the adapter keeps its previous items.
        val hasChannels = !channels.isNullOrEmpty()

        requireView().findViewById<RecyclerView>(R.id.recyclerView_broadcastedChannels).makeVisible(hasChannels)
        requireView().findViewById<TextView>(R.id.textView_broadcastedChannelsTitle).makeVisible(hasChannels)

        // The null check repeats so the compiler can smart-cast channels to a non-null list.
        if (channels != null && hasChannels) {
            mBroadcastedChannelsAdapter.setItems(channels)
        }
    }

    private fun observeBroadcastedChannels() {

        mViewModel.broadcastedChannelsData.observe(this, ChannelListCallback(this))
    }

    private fun observeProgram() {

        mViewModel.serialData.observe(this, ProgramDetailCallback(this))
    }

    private fun observeCarousels() {

        mViewModel.seriesSeasonCarousels.observe(this, CarouselsCallback(this))
    }
}
