/*
 * Shows a grid of programs whose source is chosen by the grid type stored in the arguments.
 * onCreate gets the view model, points it at the source for that type, and builds the adapter.
 * onViewCreated then observes programsLiveData, whose emissions end in submitPrograms filling the
 * adapter. A tapped program reaches playProgram, which opens its detail screen.
 */
package cz.o2.o2tw.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import cz.o2.o2tw.adapters.ProgramCarouselAdapter
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.a.selection.ColumnGridAdapter
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.viewmodels.detail.ProgramSingleGridViewModel
import cz.o2.o2tw.profile.ItemListFragment
import cz.o2.o2tw.detail.ProgramDetailFragment3
import org.jetbrains.anko.bundleOf

/**
 * Open so that subclasses can override initAdapter and supply a different grid adapter.
 */
open class ProgramSingleGridFragment : ItemListFragment() {

    /**
     * Typed loosely so one field can hold different adapters; it is set in onCreate, so
     * getListAdapter must not be called before then.
     */
    protected lateinit var mProgramListAdapter : ColumnGridAdapter<Any, RecyclerView.ViewHolder>

    private var clickListener : View.OnClickListener? = null

    private lateinit var mViewModel: ProgramSingleGridViewModel

    /**
     * Stored in the arguments as a Serializable; setupFromArguments maps each value to the
     * view-model call that chooses the data source.
     */
    enum class ProgramSingleGridType {
        DIMENSIONS_PROGRAMS,
        USER_SERIES,
        CAROUSEL_FILTER
    }

    override fun getRetryClickListener() : View.OnClickListener? {
        return clickListener
    }

    override fun getListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return mProgramListAdapter
    }

    override fun findView(id: Int): View? = view?.findViewById(id)

    override fun releaseViews() {
    }

    override fun getScreenTitleOrNull() : String? {
        val title = arguments?.getString("title")
        return title
    }

    /** Take datasource type from fragment arguments.  */
    private fun setupFromArguments() {
        arguments?.run {
            // The when covers all three values. USER_SERIES passes no data from the arguments,
            // while the other two hand over the stored program list or carousel.
            when(getSerializable("program_grid_type") as ProgramSingleGridType) {
                ProgramSingleGridType.USER_SERIES -> mViewModel.clearController()
                ProgramSingleGridType.DIMENSIONS_PROGRAMS -> mViewModel.setProgramsSource(getParcelableArrayList<Program>("dimension_programs"))
                ProgramSingleGridType.CAROUSEL_FILTER -> mViewModel.setCarouselSource(getParcelable<Carousel>("carousel"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupFromArguments, which calls into the view model.
        mViewModel = ViewModelProviders.of(this)[(ProgramSingleGridViewModel::class.java)]
        setupFromArguments()
        // Built in onCreate so that the adapter exists before the view asks for it.
        initAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's work when the fragment is destroyed, which comes after
        // onDestroyView.
        mViewModel.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is tied to the fragment rather than the view, so it is removed here to
        // avoid stacking a second one when the view is recreated.
        mViewModel.programsLiveData.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeItems()
    }

    private fun observeItems() {
        // The callback is cast to the observer type that programsLiveData expects.
        mViewModel.programsLiveData.observe(this, SectionProgramsCallback(this) as Observer<Resource<List<Program>>>)
    }

    private fun submitPrograms(programs: List<Program>?) {
        mProgramListAdapter.setItems(programs)
    }

    @Suppress("UNCHECKED_CAST")
    open fun initAdapter() {
        mProgramListAdapter = ProgramCarouselAdapter(context).apply {
            // Program taps go through SectionProgramPressedAdapter; the cast gives it the function
            // type that setItemClickListener takes.
            setItemClickListener(SectionProgramPressedAdapter(this@ProgramSingleGridFragment) as (Program) -> Unit)
        } as ColumnGridAdapter<Any, RecyclerView.ViewHolder>
    }

    // ProgramDetailFragment3's Java Companion field is out of Kotlin's reach; its factory is stateless.
    private fun playProgram(program: Program) {
        hostActivity?.replaceFragment(
                ProgramDetailFragment3.Companion(null).newInstance(program.epgId, program.name, program.pvrProgram?.watchPosition?.toInt(), program.pvrProgram?.playTime, false),
                0, 0, false, true)
    }

    companion object Factory {
        // Static accessors for the Java callbacks (SectionProgramsCallback, SectionProgramPressedAdapter).
        @JvmStatic fun submitPrograms(fragment: ProgramSingleGridFragment, programs: List<Program>?) = fragment.submitPrograms(programs)
        @JvmStatic fun playProgram(fragment: ProgramSingleGridFragment, program: Program) = fragment.playProgram(program)

        /** Creates fragment with programs from dimension. */
        fun newInstance(fragmentTitle: String, dimensionPrograms: List<Program>): Fragment = ProgramSingleGridFragment().apply {
            arguments = bundleOf(
                    "dimension_programs" to dimensionPrograms,
                    "title" to fragmentTitle,
                    "program_grid_type" to ProgramSingleGridType.DIMENSIONS_PROGRAMS)
        }

        /** Creates fragment with the user's series. */
        fun newInstance(fragmentTitle: String): Fragment = ProgramSingleGridFragment().apply {
            arguments = bundleOf(
                    "title" to fragmentTitle,
                    "program_grid_type" to ProgramSingleGridType.USER_SERIES)
        }
    }
}
