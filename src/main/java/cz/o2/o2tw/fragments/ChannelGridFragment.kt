/*
 * Shows a grid of channels with live info, either for a carousel or for a search query, depending
 * on the arguments set by the factory methods. onCreate gets the view model, reads the grid type
 * to start either a full load or a search, and builds the carousel adapter. onViewCreated then
 * subscribes to the view model's channel list, and a callback passes the results on. The
 * channel-selected handler is attached in onStart and removed in onStop, and found views are
 * cached until the view is destroyed.
 */
package cz.o2.o2tw.fragments

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import cz.o2.o2tw.adapters.ChannelCarouselAdapter
import cz.o2.o2tw.a.selection.ColumnGridAdapter
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.models.unity.ChannelWithLive
import cz.o2.o2tw.core.viewmodels.detail.ChannelGridViewModel
import cz.o2.o2tw.profile.ItemListFragment
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.text.IfAllNotNullKt.ifAllNotNull
import org.jetbrains.anko.bundleOf
import java.util.HashMap

class ChannelGridFragment : ItemListFragment() {

    companion object {

        /**
         * Search grids use the query both as the search input and as the screen title.
         */
        fun createSearchFragment(searchQuery: String): Fragment {
            val result = ChannelGridFragment()
            result.arguments = bundleOf(
                "search_query" to searchQuery,
                "title" to searchQuery,
                "movie_grid_type" to ChannelGridTypeEnum.SEARCH_RESULTS
                )
            return result
        }

        /**
         * Carousel grids carry only a title, so the view model loads its data without a query.
         */
        fun createCarouselFragment(carouselName: String): Fragment {
            val result = ChannelGridFragment()
            result.arguments = bundleOf(
                "title" to carouselName,
                "movie_grid_type" to ChannelGridTypeEnum.CAROUSEL_FILTER
                )
            return result
        }
    }

    private lateinit var mViewModel: ChannelGridViewModel

    private lateinit var mChanneListAdapter: ColumnGridAdapter<ChannelWithLive, RecyclerView.ViewHolder>

    /**
     * The retry button always reruns the full load through initController, even for a search grid.
     */
    private val onRefreshDataClickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            mViewModel.initController()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it and its loaded data survive
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(ChannelGridViewModel::class.java)

        // This must run after the view model is obtained, because both branches start loading
        // through it. With no arguments, nothing is loaded.
        readArguments()
        initAdapter()
    }

    /**
     * Replaces the adapter's items with the given list, which may be null.
     */
    fun updateAdapter(channels: List<ChannelWithLive>?) {
        mChanneListAdapter.setItems(channels)
    }

    @Suppress("UNCHECKED_CAST")
    private fun initAdapter() {
        // The adapter is built in onCreate so that getListAdapter and onStart find it already set.
        mChanneListAdapter = ChannelCarouselAdapter(context) as ColumnGridAdapter<ChannelWithLive, RecyclerView.ViewHolder>
    }

    private fun readArguments() {
        this.arguments?.let { args ->
            when (args.getSerializable("movie_grid_type") as ChannelGridTypeEnum) {
                ChannelGridTypeEnum.CAROUSEL_FILTER -> mViewModel.initController()
                ChannelGridTypeEnum.SEARCH_RESULTS -> {
                    val searchQuery = args.getString("search_query")
                    mViewModel.initSearch(searchQuery)
                }
            }
        }
    }

    private fun observeViewModel() {
        // Removing existing observers first keeps a recreated view from adding a second observer
        // to the same LiveData, since observation is tied to the fragment rather than to its view.
        mViewModel.channelListData.removeObservers(this)
        mViewModel.channelListData.observe(this, ChannelsLoadCallback(this) as Observer<Resource<List<ChannelWithLive>>>)
    }

    override fun getRetryClickListener(): View.OnClickListener {
        return onRefreshDataClickListener
    }

    /**
     * The selection handler is attached only while the fragment is started, and onStop clears it
     * again.
     */
    override fun onStart() {
        super.onStart()
        (mChanneListAdapter as ChannelCarouselAdapter)
            .setOnChannelSelected(ChannelWithLiveAction(this) as (ChannelWithLive) -> Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun getListAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return mChanneListAdapter
    }

    override fun onStop() {
        super.onStop()
        (mChanneListAdapter as ChannelCarouselAdapter)
            .setOnChannelSelected(null)
    }

    override fun getScreenTitleOrNull(): String? {
        return arguments?.getString("title")
    }

    enum class ChannelGridTypeEnum {
        CAROUSEL_FILTER,
        SEARCH_RESULTS
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Finds a view by id and stores it in a per-fragment cache. The first call creates the cache
     * and calls itself again. This returns null while the fragment has no view. A null lookup is
     * stored, but the check treats it as a miss, so it is retried on the next call.
     */
    override fun findView(id: Int): View? {
        val vc = viewCache
        vc ?: run {
            viewCache = HashMap()
            return findView(id)
        }

        var view = vc[id]
        if (view == null) {
            val sourceView = this.view ?: return null
            view = sourceView.findViewById(id)
            vc[id] = view
        }

        return view
    }

    override fun releaseViews() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache keeps views from the destroyed hierarchy from being returned after
        // the view is recreated.
        releaseViews()
    }

    var channel: Channel? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The channel list reloads only on a successful result for this request code, and only if
        // both context and channel are set.
        if (resultCode == Activity.RESULT_OK && requestCode == 9281) {
            ifAllNotNull(context, channel) { _, _ ->
                mViewModel.initController()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
