/*
 * Hosts a two-page ViewPager with a TabLayout, where each page holds a flexbox grid list with
 * empty and error placeholders and a loading skeleton. onViewCreated builds the pager adapter and
 * tabs, then posts selectFirstTab. bindSection later sets up one page's RecyclerView, registers
 * its skeleton and asks the subclass to load it. The subclass reports the outcome through
 * updatePlaceholders. Pages are looked up by Section.position in the adapter's pageViews array, so
 * a section can only be bound while its page is instantiated.
 */
package cz.o2.o2tw.profile

import android.content.Context
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.R
import cz.o2.o2tw.ResourceIds
import cz.o2.o2tw.keyboard.makeVisible
import cz.o2.o2tw.utils.EmptyDividerDecoration
import cz.o2.o2tw.views.PlaceholderView
import cz.o2.o2tw.views.RecyclerViewWithEmpty
import cz.o2.o2tw.views.skeleton.RecyclerSkeleton
import cz.o2.o2tw.views.skeleton.Skeleton

abstract class TwoTabsFragment : ProfileMenuFragment() {

    // Loading skeletons keyed by section position
    private val skeletons: MutableMap<Int, Skeleton>? = mutableMapOf()

    companion object {}

    /**
     * position is both the pager page index and the tab index, so AVAILABLE must stay 0 and FUTURE
     * 1 to match the title order in getTabTitles.
     */
    enum class Section(val position: Int) {
        AVAILABLE(0),
        FUTURE(1)
    }

    /**
     * The adapter makes one page and one tab per title, so an override changes the page count.
     * orEmpty gives an empty title when a key has no string.
     */
    open fun getTabTitles(): List<String> {
        return listOf(L.getString("detail.available.title").orEmpty(), L.getString("detail.available.soon.title").orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_two_tabs, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    private fun setupTabs() {
        // context!! throws if the fragment is not attached when the view is created.
        val tabPageAdapter = DoubleListPagerAdapter(
            mContext = context!!,
            mTitles = getTabTitles(),
            onRefreshClicked = ReloadOnChangeAction(this@TwoTabsFragment)
        )

        (findPageView(ResourceIds.pager) as ViewPager).setAdapter(tabPageAdapter)
        // TabLayoutOnPageChangeListener moves the tab selection as the pager is swiped. The
        // tab-selected listener below is registered separately for the tab-to-pager direction.
        val viewPagerListener = TabLayout.TabLayoutOnPageChangeListener(findPageView(ResourceIds.tab_layout) as TabLayout)
        (findPageView(ResourceIds.pager) as ViewPager).addOnPageChangeListener(viewPagerListener)

        val onTabSelectedListener = TabPagerSyncListener(this@TwoTabsFragment)
        (findPageView(ResourceIds.tab_layout) as TabLayout).addOnTabSelectedListener(onTabSelectedListener)

        // Tabs are added in adapter order, so tab i carries page i's title.
        for (i in 0 until tabPageAdapter.count) {
            (findPageView(ResourceIds.tab_layout) as TabLayout).addTab(
                (findPageView(ResourceIds.tab_layout) as TabLayout).newTab().setText(tabPageAdapter.getPageTitle(i))
            )
        }

        // The selection is posted to the pager, so it runs on a later pass of the main looper
        // rather than inside onViewCreated.
        selectFirstTab()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    abstract fun refreshData()

    abstract fun findPageView(resourceId: Int): View?

    protected fun selectFirstTab() {
        (findPageView(ResourceIds.pager) as ViewPager).post(AvailabilityRunnable(this))
    }

    protected fun getSkeletons() = skeletons


    /**
     * Does nothing if the pager or the page view is missing, for example when the adapter has
     * destroyed that page. loadSection is called only after the adapter and skeleton are in place.
     */
    open fun bindSection(section: Section) {
        (findPageView(ResourceIds.pager) as ViewPager?)?.let { viewPager ->
            val view = (viewPager.adapter as DoubleListPagerAdapter).getPageView(section.position)
            view?.let { pageView ->
                pageView.findViewById<RecyclerViewWithEmpty>(ResourceIds.recyclerView)?.let { recyclerView ->
                    val placeholderErrorView = pageView.findViewById<PlaceholderView>(ResourceIds.placeholder_error_view)
                    // The error placeholder is the initial empty view, until updatePlaceholders
                    // picks one from the load result.
                    recyclerView.setEmptyView(placeholderErrorView)

                    // Items flow in rows with equal space around them, giving a wrapping grid.
                    val layoutManager = FlexboxLayoutManager(context)
                    layoutManager.flexDirection = FlexDirection.ROW
                    layoutManager.justifyContent = JustifyContent.SPACE_AROUND
                    recyclerView.layoutManager = layoutManager

                    (0 until recyclerView.itemDecorationCount).forEach { i -> recyclerView.removeItemDecorationAt(i) }
                    recyclerView.addItemDecoration(EmptyDividerDecoration(context, 0))

                    val adapter = createAdapter(section)

                    recyclerView.adapter = adapter

                    // Replaces any skeleton already stored for this position, so rebinding a
                    // section leaves one skeleton per page.
                    skeletons?.put(section.position, RecyclerSkeleton(recyclerView).apply {
                        bindAdapter(recyclerView.adapter, R.layout.item_grid_item_skeleton)
                    })

                    loadSection(section)
                }
            }
        }
    }

    abstract fun loadSection(section: Section)

    abstract fun createAdapter(section: Section): RecyclerView.Adapter<RecyclerView.ViewHolder>

    /**
     * Hides the skeleton first. Unlike bindSection, this casts the pager without a null check, so
     * it throws if findPageView returns null. When errorVisible is true, the error view becomes
     * the list's empty view even if emptyVisible is also true. For example, (false, true) attaches
     * and shows the error placeholder and hides the empty one.
     */
    fun updatePlaceholders(section: Section, emptyVisible: Boolean, errorVisible: Boolean) {
        skeletons?.get(section.position)?.hide()

        (findPageView(ResourceIds.pager) as ViewPager).let { viewPager ->
            val view = (viewPager.adapter as DoubleListPagerAdapter).getPageView(section.position)
            view?.let { pageView ->
                pageView.findViewById<RecyclerViewWithEmpty>(ResourceIds.recyclerView)?.let { recyclerView ->
                    val newEmptyView = pageView.findViewById<PlaceholderView>(
                        if (errorVisible) {
                            ResourceIds.placeholder_error_view
                        } else {
                            ResourceIds.placeholder_empty_view
                        }
                    )
                    recyclerView.setEmptyView(newEmptyView)
                }
                pageView.findViewById<PlaceholderView>(ResourceIds.placeholder_empty_view)?.let { emptyPlaceholder ->
                    emptyPlaceholder.makeVisible(emptyVisible)
                }
                pageView.findViewById<PlaceholderView>(ResourceIds.placeholder_error_view)?.let { errorPlaceholder ->
                    errorPlaceholder.makeVisible(errorVisible)
                }
            }
        }
    }

    /**
     * Has no effect until bindSection has stored a skeleton for this section.
     */
    fun showSkeleton(section: Section) {
        skeletons?.get(section.position)?.show()
    }

    class DoubleListPagerAdapter(
        private val mContext: Context,
        private val mTitles: List<String>,
        val onRefreshClicked: (Boolean) -> Unit
    ) : PagerAdapter() {

        /**
         * There is one slot per title. A slot stays null until instantiateItem fills it and is
         * cleared again in destroyItem.
         */
        private val pageViews = arrayOfNulls<View>(mTitles.size)

        /**
         * Returns null for pages that are not currently instantiated, and throws for positions
         * outside the title count.
         */
        fun getPageView(position: Int): View? {
            return pageViews[position]
        }

        /**
         * instantiateItem returns the page view itself as the key, so identity comparison is
         * enough.
         */
        override fun isViewFromObject(view: View, any: Any) = view == any

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            pageViews[position] = null
            container.removeView(any as? View)
        }

        override fun getCount() = mTitles.size

        override fun getPageTitle(position: Int) = mTitles[position]

        /**
         * The layout is inflated without attaching and then added manually, which is why the same
         * view can be stored and returned as the key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(mContext).inflate(
                R.layout.fragment_list,
                container,
                false
            )

            (view.findViewById<View>(R.id.placeholder_error_view) as? PlaceholderView)?.apply {
                setMessage(L.getString("error.loading.data"))
                setActionButtonText(L.getString("button.action.try.again"))
                // The retry button is wired to this adapter's onRefreshClicked callback holder.
                setActionButtonOnClickListener(RefreshClickListener(this@DoubleListPagerAdapter))
            }

            (view.findViewById<View>(R.id.placeholder_empty_view) as? PlaceholderView)?.apply {
                setMessage(L.getString("list.no.items.to.show"))
            }
            (view.findViewById<View>(R.id.appBarLayout) as? AppBarLayout)?.apply {
                // The page's own app bar is hidden, since the tabs live in the host layout.
                setVisibility(View.GONE)
            }

            pageViews[position] = view
            container.addView(view)
            return view
        }

    }
}
