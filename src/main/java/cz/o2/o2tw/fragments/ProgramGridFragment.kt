/*
 * Shows a two-tab grid of programs, available and future, loaded by a view model in one of three
 * modes: programs related to a program id, a carousel filter, or search results. Each companion
 * factory stores the mode, the screen title and the mode's input in the arguments, and onCreate
 * reads them to start the matching load. onViewCreated builds both adapters before the base setup
 * runs. loadSection then observes the matching LiveData for each tab, and updateSection fills that
 * tab's adapter and restores its scroll. Scroll positions are saved into the view model on pause,
 * keyed by page index, so they outlive view recreation.
 */
package cz.o2.o2tw.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import cz.o2.o2tw.R
import cz.o2.o2tw.adapters.ProgramCarouselAdapter
import cz.o2.o2tw.a.selection.ColumnGridAdapter
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.models.unity.ProgramType
import cz.o2.o2tw.core.viewmodels.detail.ProgramGridViewModel
import cz.o2.o2tw.ResourceIds
import cz.o2.o2tw.profile.TwoTabsFragment
import cz.o2.o2tw.profile.TwoTabsFragment.Section
import cz.o2.o2tw.detail.ProgramDetailFragment3
import cz.o2.o2tw.detail.SerialDetailFragment
import cz.o2.o2tw.text.IfAllNotNullKt.ifAllNotNull
import cz.o2.o2tw.views.RecyclerViewWithEmpty
import org.jetbrains.anko.bundleOf

open class ProgramGridFragment : TwoTabsFragment() {

    /**
     * Selects which view-model load applyArguments starts; each factory stores it as a
     * Serializable under program_grid_type.
     */
    enum class ProgramGridTypeEnum {
        RELATED_PROGRAMS,
        CAROUSEL_FILTER,
        SEARCH_RESULTS
    }

    companion object {
        /**
         * Carousel mode: the carousel goes into the arguments and its name becomes the screen
         * title.
         */
        fun newInstance(carousel: Carousel): Fragment {
            val instance = ProgramGridFragment()

            instance.arguments = bundleOf(
                    "carousel" to carousel,
                    "title" to carousel.name,
                    "program_grid_type" to ProgramGridTypeEnum.CAROUSEL_FILTER
            )

            return instance
        }

        /**
         * Search mode: the query is also the screen title.
         */
        fun newInstance(searchQuery: String): Fragment {
            val instance = ProgramGridFragment()

            instance.arguments = bundleOf(
                    "search_query" to searchQuery,
                    "title" to searchQuery,
                    "program_grid_type" to ProgramGridTypeEnum.SEARCH_RESULTS
            )

            return instance
        }

        /**
         * Related mode: program_id is read back with getLong, so it must stay a Long here.
         */
        fun newRelatedInstance(fragmentTitle: String, programId: Long): Fragment {
            val instance = ProgramGridFragment()

            instance.arguments = bundleOf(
                    "program_id" to programId,
                    "title" to fragmentTitle,
                    "program_grid_type" to ProgramGridTypeEnum.RELATED_PROGRAMS
            )

            return instance
        }

        // Static accessors for the Java callbacks and function references (ProgramsCallback2,
        // ProgramPressedFunction, LatestProgramPressedAdapter, ProgramSelectForwarder).
        @JvmStatic fun showPlayer(fragment: ProgramGridFragment, program: Program) = fragment.showPlayer(program)
        @JvmStatic fun openDetail(fragment: ProgramGridFragment, program: Program) = fragment.openDetail(program)
        /**
         * These reach members that are private to the fragment, such as updateSection and
         * updateEmptyState, for callers that hold only a fragment reference.
         */
        @JvmStatic fun updateSection(fragment: ProgramGridFragment, section: Section, programs: List<Program>?) = fragment.updateSection(section, programs)
        @JvmStatic fun updateEmptyState(fragment: ProgramGridFragment) = fragment.updateEmptyState()
    }

    /**
     * Searches the whole fragment view and gives null while no view exists.
     */
    override fun findPageView(resourceId: Int): View? = view?.findViewById(resourceId)

    override fun releaseViews() {
    }

    private lateinit var viewModel: ProgramGridViewModel
    protected lateinit var availableProgramsAdapter: ColumnGridAdapter<Any, RecyclerView.ViewHolder>
    protected lateinit var futureProgramsAdapter: ColumnGridAdapter<Any, RecyclerView.ViewHolder>
    private val sectionController = { program: Program -> openDetail(program) }

    /**
     * Passes the PVR watch position and play time when the program has a PVR record, and nulls
     * otherwise; the arguments are the same as in openDetail's non-serial branch.
     */
    fun showPlayer(program: Program) {
        hostActivity?.replaceFragment(
                ProgramDetailFragment3.Companion(null).newInstance(program.epgId,
                        program.name,
                        program.pvrProgram?.watchPosition?.toInt(),
                        program.pvrProgram?.playTime,
                        false
                ),
                0, 0, false, true
        )
    }

    /**
     * Hides the tab layout while either section reports isLoading and shows it once both are done.
     * For example, available finished and future still loading gives GONE.
     */
    private fun updateEmptyState() {
        val available = viewModel.availableProgramsData.value
        val future    = viewModel.futureProgramsData.value

        ifAllNotNull(available?.isLoading, future?.isLoading) { isLoadingA, isLoadingB ->
            findPageView(ResourceIds.tab_layout)?.visibility = if (isLoadingA || isLoadingB) View.GONE else View.VISIBLE
        }
    }

    private fun applyArguments() {
        arguments?.let {
            // The cast fails if program_grid_type is missing, so the fragment must come from one
            // of the factories; with no arguments at all nothing is loaded.
            when (it.getSerializable("program_grid_type") as ProgramGridTypeEnum) {
                ProgramGridTypeEnum.RELATED_PROGRAMS -> viewModel.loadProgramsByChannel(it.getLong("program_id"))
                ProgramGridTypeEnum.CAROUSEL_FILTER -> viewModel.loadCarousel(it.getParcelable<Carousel>("carousel"))
                ProgramGridTypeEnum.SEARCH_RESULTS -> viewModel.searchPrograms(it.getString("search_query"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the view model and its saved scroll states survive
        // destruction and recreation of the view.
        viewModel = ViewModelProviders.of(this).get(ProgramGridViewModel::class.java)

        // Loading starts once per fragment creation, before any view exists; results wait in the
        // LiveData until loadSection observes them.
        applyArguments()
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun setupTabs() {
        availableProgramsAdapter = ProgramCarouselAdapter(context).apply {
            setItemClickListener(ProgramPressedFunction(this@ProgramGridFragment) as (Program) -> Unit)
        } as ColumnGridAdapter<Any, RecyclerView.ViewHolder>

        futureProgramsAdapter = ProgramCarouselAdapter(context).apply {
            setItemClickListener(ProgramPressedFunction(this@ProgramGridFragment) as (Program) -> Unit)
        } as ColumnGridAdapter<Any, RecyclerView.ViewHolder>
    }

    /**
     * Returns the adapters built in setupTabs; calling it before setupTabs throws, because the
     * lateinit fields are still unset.
     */
    override fun createAdapter(section: Section): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return when (section) {
            Section.AVAILABLE -> availableProgramsAdapter
            Section.FUTURE -> futureProgramsAdapter
        }
    }

    /**
     * Runs for each new value of a section's LiveData; the scroll state is restored after setItems
     * so the saved position applies to the new rows.
     */
    private fun updateSection(section: Section, programs: List<Program>?) {
        when (section) {
            Section.AVAILABLE -> availableProgramsAdapter.setItems(programs)
            Section.FUTURE -> futureProgramsAdapter.setItems(programs)
        }

        restoreScrollState(section)
    }

    override fun loadSection(section: Section) {
        val data = when (section) {
            Section.AVAILABLE -> viewModel.availableProgramsData
            Section.FUTURE -> viewModel.futureProgramsData
        }
        // The observer is bound to the fragment's lifecycle, not the view's, so onDestroyView must
        // remove it before a recreated view registers another.
        data.observe(this, ProgramsCallback2(this, section) as Observer<Resource<List<Program>>>)
    }

    private fun openDetail(program: Program) {
        // A serial with series info opens the series screen; everything else, including a serial
        // without series info, opens the program detail.
        val fragment: Fragment = if (program.contentType == ProgramType.SERIAL && program.seriesInfo != null) {
            SerialDetailFragment.newInstance(program.epgId, program.seriesInfo!!.seriesName)
        } else {
            ProgramDetailFragment3.Companion(null).newInstance(program.epgId,
                    program.name,
                    program.pvrProgram?.watchPosition?.toInt(),
                    program.pvrProgram?.playTime,
                    false
            )
        }
        hostActivity?.replaceFragment(fragment, 0, 0, false, true)
    }

    fun onEpisodePressed(program: Program) = openDetail(program)

    /**
     * Delegates to the view model; new results arrive through the observers set up in loadSection.
     */
    override fun refreshData() {
        viewModel.refresh()
    }

    /**
     * Comes from the arguments: the carousel name, the search query or the title the caller
     * passed.
     */
    override fun getScreenTitleOrNull(): String? {
        return arguments?.getString("title")
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs only when the fragment itself is destroyed, which happens after its view is gone.
        viewModel.dispose()
    }

    override fun onPause() {
        super.onPause()

        // Remember the scroll position of every page so it can be restored when its data arrives again
        val count = (view!!.findViewById<ViewPager>(R.id.pager).adapter as TwoTabsFragment.DoubleListPagerAdapter).count
        // Keys are pager_adapter_position plus the page index, for example pager_adapter_position1
        // for page 1; a page without a view or layout manager keeps its earlier entry.
        for (pageIndex in 0 until count) {
            (view!!.findViewById<ViewPager>(R.id.pager).adapter as TwoTabsFragment.DoubleListPagerAdapter).getPageView(pageIndex)
                    ?.findViewById<RecyclerViewWithEmpty>(R.id.recyclerView)?.layoutManager?.onSaveInstanceState()?.let {
                viewModel.parcelables["pager_adapter_position$pageIndex"] = it
            }
        }
    }

    private fun restoreScrollState(section: Section) {
        // Reads the key that onPause wrote for this section's page position; a missing entry gives
        // null, and that null is passed on as it is.
        val parcelable = viewModel.parcelables["pager_adapter_position${section.position}"] as Parcelable?
        (view!!.findViewById<ViewPager>(R.id.pager).adapter as TwoTabsFragment.DoubleListPagerAdapter).getPageView(section.position)
                ?.findViewById<RecyclerViewWithEmpty>(R.id.recyclerView)?.layoutManager?.onRestoreInstanceState(parcelable)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the observe calls in loadSection, so a recreated view holds only its own
        // observers.
        viewModel.availableProgramsData.removeObservers(this)
        viewModel.futureProgramsData.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated so the lateinit adapters are already set when
        // createAdapter is asked for them.
        setupTabs()

        super.onViewCreated(view, savedInstanceState)
    }
}
