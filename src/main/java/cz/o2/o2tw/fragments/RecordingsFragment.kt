/*
 * Shows the user's recordings in two tabs, recordings available now and planned ones, plus a bar
 * for the remaining recording quota. Each tab can be shown as a carousel grid or as a selectable
 * list, and the view model's selectionMode decides which. Lists flow from the view model's
 * LiveData through loadSection into the adapters. setSectionItems then restores the selection and
 * scroll position that saveSelectionState stored in the view model's parcelables during onPause.
 * The controller is bound in onResume and unbound in onPause, and the view model is disposed in
 * onDestroy.
 */
package cz.o2.o2tw.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.view.ActionMode
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.R
import cz.o2.o2tw.adapters.PvrProgramCarouselAdapter
import cz.o2.o2tw.adapters.PvrProgramListAdapter
import cz.o2.o2tw.a.selection.SelectableAdapter
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.nangu.RecordingsInfo
import cz.o2.o2tw.core.viewmodels.RecordingsViewModel
import cz.o2.o2tw.profile.TwoTabsFragment
import cz.o2.o2tw.profile.TwoTabsFragment.DoubleListPagerAdapter
import cz.o2.o2tw.profile.TwoTabsFragment.Section
import cz.o2.o2tw.detail.ProgramDetailFragment3
import cz.o2.o2tw.detail.PvrProgramDetailFragment
import cz.o2.o2tw.keyboard.makeVisible
import cz.o2.o2tw.payment.SnackbarFactory
import cz.o2.o2tw.common.PluralTitles
import cz.o2.o2tw.text.IfAllNotNullKt.ifAllNotNull
import cz.o2.o2tw.keyboard.withClearTime
import cz.o2.o2tw.text.DateFormatsKt.withDecremented
import cz.o2.o2tw.views.PlaceholderView
import cz.o2.o2tw.views.RecyclerViewWithEmpty
import cz.o2.o2tw.views.skeleton.RecyclerSkeleton
import kotlinx.android.synthetic.main.fragment_recordings.*
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

open class RecordingsFragment : TwoTabsFragment() {

    /**
     * Gives JVM-static access to the fragment's private adapters, action mode and actions, taking
     * the fragment as an explicit argument.
     */
    companion object {
        fun newInstance(): Fragment = RecordingsFragment()

        @JvmStatic fun getFirstTabAdapter(fragment: RecordingsFragment) = fragment.availableAdapter
        @JvmStatic fun getSecondTabAdapter(fragment: RecordingsFragment) = fragment.futureAdapter
        @JvmStatic fun getActionMode(fragment: RecordingsFragment) = fragment.actionMode
        @JvmStatic fun setActionMode(fragment: RecordingsFragment, mode: ActionMode?) { fragment.actionMode = mode }
        @JvmStatic fun getActionModeCallback(fragment: RecordingsFragment) = fragment.selectionCallback
        @JvmStatic fun onRecordingPressed(fragment: RecordingsFragment, program: PvrProgram) = fragment.openRecording(program)
        @JvmStatic fun setRecordingsInfo(fragment: RecordingsFragment, info: RecordingsInfo?) = fragment.showRemainingTime(info)
        // Hides the selected rows with an undo snackbar; the drop runs when it is dismissed.
        @JvmStatic fun removeSelectedItems(fragment: RecordingsFragment) = fragment.showRemovedSnackbar()
        @JvmStatic fun selectAll(fragment: RecordingsFragment) = fragment.enterSelectionMode()
        @JvmStatic fun clearSelection(fragment: RecordingsFragment) {
            fragment.availableAdapter.clearSelection()
            fragment.futureAdapter.clearSelection()
        }
        // Tab titles and the screen title follow the language.
        @JvmStatic fun updateTranslations(fragment: RecordingsFragment) = fragment.setScreenTitle(fragment.getScreenTitleOrNull())
        @JvmStatic fun reloadContent(fragment: RecordingsFragment) = fragment.refreshData()
        // Rebinds both tabs to the adapters of the current mode.
        @JvmStatic fun refreshState(fragment: RecordingsFragment) = Section.values().forEach { fragment.bindSection(it) }
    }

    /**
     * Obtained in onCreate, so every observer and lifecycle call below relies on onCreate having
     * run first.
     */
    private lateinit var viewModel: RecordingsViewModel
    private lateinit var availableAdapter: SelectableAdapter<PvrProgram, RecyclerView.ViewHolder>
    private lateinit var futureAdapter: SelectableAdapter<PvrProgram, RecyclerView.ViewHolder>

    /**
     * Stays false until the first onResume finishes, so only later resumes reload the recordings.
     */
    private var hasResumed = false

    private var snackbar: Snackbar? = null
    /**
     * Holds the contextual bar while rows are selected; enterSelectionMode starts it only when it
     * is null, and clearSelections resets it to null.
     */
    private var actionMode: ActionMode? = null

    private val selectionCallback = SelectionActionModeCallback(this)

    private val recordingClickListener = RecordingClickListener(this)
    /**
     * Set as both adapters' selectionListener and also called directly after a saved selection is
     * restored.
     */
    private val actionModeUpdater: () -> Unit = ActionModeUpdater(this) as () -> Unit
    /**
     * Exposed to the base class through the listener override.
     */
    private var dataListener: Listener = DataChangeListener(this)

    /**
     * Chooses a detail screen by day, not by exact time, because both dates have their time
     * cleared; the watch position is narrowed to Int and passed through as null when absent.
     */
    private fun openRecording(program: PvrProgram) {
        // Programs that started more than a week ago open the PVR detail
        val currentDay = withDecremented(Date(), Calendar.DAY_OF_MONTH, 7).withClearTime()
        val originDay = Date(program.startTime).withClearTime()
        if (originDay.before(currentDay)) {
            hostActivity?.replaceFragment(PvrProgramDetailFragment.Companion(null).newInstanceWithArgs(program.epgId,
                    program.pvrProgramId,
                    program.title,
                    program.watchPosition?.toInt(),
                    program.playTime), 0, 0, false, true)
        } else {
            hostActivity?.replaceFragment(ProgramDetailFragment3.Companion(null).newInstance(program.epgId, program.title,
                    program.watchPosition?.toInt(), program.playTime, false), 0, 0, false, true)
        }
    }

    /**
     * With null info every value falls back to 0, so the text shows a zero-minute title and the
     * bar gets max 0 and progress 0.
     */
    private fun showRemainingTime(it: RecordingsInfo?) {
        val remainingTimeInMinutes = it?.recordingTimeRemaining ?: 0

        // Splits the value as 3600 per hour and 60 per minute: 5400 gives hours 1 and minutes
        // (5400 - 3600) / 60 = 30.
        val hours = remainingTimeInMinutes / 60 / 60
        val minutes = (remainingTimeInMinutes - 60 * 60 * hours) / 60

        val hoursTitle = L.getString(PluralTitles.instance.recordingsHourTitle(hours), hours)
        val minutesTitle = L.getString(PluralTitles.instance.recordingsMinuteTitle(minutes), minutes)

        // With 5400 the hours and minutes titles are joined around the localized delimiter; 7200
        // gives 2 hours and 0 minutes, so only the hours title is shown; anything under 3600 shows
        // minutes only.
        val titleHours = when {
            hours == 0 -> minutesTitle
            minutes != 0 -> listOf(hoursTitle, minutesTitle).joinToString(" ${L.getString("recordings.remaining.time.delimiter.title")} ")

            else -> hoursTitle
        }

        textView_remainingRecordingTime.text = L.getString("recordings.remaining.time.title", titleHours)
        progress_remainingRecordingTime.apply {
            makeVisible(true)
            // The bar spans used plus remaining, so used 1800 and remaining 5400 give max 7200 and
            // progress 1800.
            max = (it?.recordingTimeUsed ?: 0) + (it?.recordingTimeRemaining ?: 0)
            progress = it?.recordingTimeUsed ?: 0
        }
    }

    /**
     * Selection is restored after the items are replaced, so the saved selection and scroll state
     * apply to the new rows.
     */
    private fun setSectionItems(it: List<PvrProgram>?, section: Section) {
        when (section) {
            Section.AVAILABLE -> availableAdapter.items = it
            Section.FUTURE -> futureAdapter.items = it
        }

        restoreSelection(section)
    }

    /**
     * Undoes saveSelectionState for one tab, using the same keys suffixed with the tab position.
     */
    private fun restoreSelection(section: Section) {
        (pager.adapter as DoubleListPagerAdapter)
                .getPageView(section.position)?.run {
                    // This return leaves restoreSelection entirely, so a page without a recycler
                    // view also skips the scroll restore.
                    val selectedItemsPosition = findViewById<RecyclerViewWithEmpty>(R.id.recyclerView) ?: return
                    // Null when nothing was saved or onCreate removed the bundle; the adapter's
                    // selection is still cleared in that case.
                    val selectedItems = (viewModel.parcelables["selected_items_extra"] as? Bundle)?.getParcelableArrayList<Parcelable>("selected_items_extra${section.position}")

                    (selectedItemsPosition.adapter as? SelectableAdapter<*, *>)?.selectedItems?.run {
                        (this as MutableCollection<*>).clear()
                        selectedItems?.let {
                            (this as? MutableCollection<Parcelable>)?.addAll(it)

                            // Refreshes the action mode only when at least one saved row came
                            // back.
                            if (!it.isEmpty()) {
                                actionModeUpdater()
                            }
                        }
                    }

                    // Restores the layout manager state saved for this page on pause; a missing
                    // entry is passed on as null.
                    selectedItemsPosition.layoutManager?.onRestoreInstanceState(viewModel.parcelables["pager_adapter_position${section.position}"])
                }
    }

    /**
     * Clears both tabs before ending the contextual bar, so no selected rows remain once it is
     * gone.
     */
    private fun clearSelections() {
        availableAdapter.clearSelection()
        futureAdapter.clearSelection()

        actionMode?.finish()
        actionMode = null
    }

    private fun updatePlaceholderState() {
        // Both flags are plain comparisons, so neither is null; hasChannels is true only for a
        // non-null, non-empty channel list.
        ifAllNotNull(UserPreferences.accessToken != null,
                UserPreferences.pvrRecordingChannels?.isEmpty() == false) { isLoggedIn, hasChannels ->

            setLoginState(isLoggedIn)
            setChannelsState(hasChannels)
        }
    }

    // Without login the tabs are hidden; without recording channels the remaining quota is.
    private fun setLoginState(isLoggedIn: Boolean) {
        tab_layout.makeVisible(isLoggedIn)
        pager.makeVisible(isLoggedIn)
    }

    private fun setChannelsState(hasChannels: Boolean) {
        textView_remainingRecordingTime.makeVisible(hasChannels)
        progress_remainingRecordingTime.makeVisible(hasChannels)
    }

    private fun observeRecordingsInfo() {
        viewModel.recordingsInfoData2.observe(this, Observer {
            showRemainingTime(it)
        })
    }

    /**
     * Each mode change throws away the selection, builds the other kind of adapters, rebinds both
     * tabs and rebuilds the menu so the toggle icon matches.
     */
    private fun observeSelectionMode() {
        viewModel.selectionMode.observe(this, Observer {
            // Runs first, while the old adapters are still attached.
            clearSelections()

            if (it == true) {
                createListAdapters()
            } else {
                createGridAdapters()
            }
            // Rebinding is needed because the pages still hold the previous adapter instances.
            refreshState(this)

            activity?.invalidateOptionsMenu()
        })
    }

    /**
     * Only a true signal rechecks login and channel state; false and null are ignored.
     */
    private fun observeRefreshSignal() {
        viewModel.refreshSignal.observe(this, Observer {
            if (it == true) {
                updatePlaceholderState()
            }
        })
    }

    /**
     * Removes the rows from the screen at once and leaves the actual drop to the snackbar's
     * dismissal.
     */
    private fun showRemovedSnackbar() {
        // Copies the current lists so undo can put them back unchanged; a null list stays null
        // after filtering.
        val availablePreviousItems = availableAdapter.items?.toList()
        val futurePreviousItems = futureAdapter.items?.toList()

        // The selection is captured now, so later selection changes do not alter what gets
        // dropped.
        val selectedAvailableItems = availableAdapter.selectedItems.toHashSet()
        val selectedFutureItems = futureAdapter.selectedItems.toHashSet()

        availableAdapter.items = availablePreviousItems?.filterNot { selectedAvailableItems.contains(it) }
        futureAdapter.items = futurePreviousItems?.filterNot { selectedFutureItems.contains(it) }

        val message = L.getString("snackbar.message.recording.removed") ?: ""
        snackbar = SnackbarFactory.instance.showUndoSnackbar(context!!,
                coordinatorLayout,
                message, {
            availableAdapter.items = availablePreviousItems
            futureAdapter.items = futurePreviousItems
        }, { event ->
            // Undo dismisses the snackbar too; then nothing is dropped.
            if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                viewModel.dropSelectedItem(selectedAvailableItems)
                viewModel.dropSelectedItem(selectedFutureItems)
            }
        }, Snackbar.LENGTH_LONG)

        snackbar?.show()
    }

    /**
     * Called from onPause before the action mode is finished, so it records the selection and
     * scroll state as they stood at that moment.
     */
    private fun saveSelectionState() {
        (pager.adapter as DoubleListPagerAdapter).run {
            (0 until count).forEach { position ->
                (pager.adapter as DoubleListPagerAdapter)
                        .getPageView(position)?.run {
                            val selectedItemsPosition = findViewById<RecyclerViewWithEmpty>(R.id.recyclerView)

                            // A page without a recycler view or layout state leaves any earlier
                            // saved entry in place.
                            selectedItemsPosition?.layoutManager?.onSaveInstanceState()?.let {
                                viewModel.parcelables["pager_adapter_position$position"] = it
                            }
                        }
            }
        }

        // The keys carry the tab position, matching what restoreSelection reads for each section.
        val availableExtra = Pair("selected_items_extra${Section.AVAILABLE.position}", ArrayList(availableAdapter.selectedItems))
        val futureExtra = Pair("selected_items_extra${Section.FUTURE.position}", ArrayList(futureAdapter.selectedItems))
        viewModel.parcelables["selected_items_extra"] = Bundle().apply {
            putParcelableArrayList(availableExtra.first, availableExtra.second)
            putParcelableArrayList(futureExtra.first, futureExtra.second)
        }
    }

    /**
     * Selects every row in both tabs and reuses a running contextual bar instead of starting a
     * second one.
     */
    private fun enterSelectionMode() {
        availableAdapter.selectAll()
        futureAdapter.selectAll()

        if (actionMode == null) {
            actionMode = (activity as? AppCompatActivity)?.startSupportActionMode(selectionCallback)
        }

        // The title counts both tabs together: 3 available and 2 planned rows show 5.
        actionMode?.title = L.getString("recordings.selected.amount.placeholder", availableAdapter.selectedItems.size + futureAdapter.selectedItems.size)
    }

    /**
     * List mode configures the page's recycler view here; grid mode is left to the base class.
     */
    override fun bindSection(section: Section) {
        if (viewModel.selectionMode.value == true) {
            // The pager is absent until the view exists, so binding is skipped before that.
            pager ?: return

            (pager.adapter as DoubleListPagerAdapter).getPageView(section.position)?.run {
                // Returns from bindSection, so such a page gets no adapter or data observer.
                val selectedItemsPosition = findViewById<RecyclerViewWithEmpty>(R.id.recyclerView) ?: return

                with(selectedItemsPosition) {
                    setEmptyView(this@run.findViewById<PlaceholderView>(R.id.placeholder_error_view))

                    val itemDecorationsCount = itemDecorationCount

                    // Removed from the end so the remaining indices stay valid
                    (itemDecorationsCount - 1 downTo 0).forEach { removeItemDecorationAt(it) }

                    // Decorations are removed before the divider is added, so repeated binding
                    // does not stack dividers.
                    layoutManager = LinearLayoutManager(this@RecordingsFragment.context, LinearLayoutManager.VERTICAL, false)

                    ContextCompat.getDrawable(this@RecordingsFragment.context!!, R.drawable.divider_default)?.let {
                        val verticalLines = DividerItemDecoration(this@RecordingsFragment.context!!, DividerItemDecoration.VERTICAL)

                        addItemDecoration(verticalLines)
                    }

                    // Hands the page the current list adapter, which observeSelectionMode has just
                    // rebuilt.
                    adapter = createAdapter(section)
                    // The skeleton is registered per tab position only when the base class
                    // provides a skeleton map.
                    getSkeletons()?.let {
                        it.put(section.position, RecyclerSkeleton(this).apply {
                            bindAdapter(this@with.adapter, R.layout.item_carousel_simple_list_skeleton)
                        })
                    }
                    loadSection(section)
                }
            }
        } else {
            super.bindSection(section)
        }
    }

    fun hasSkeleton(): Boolean = true

    /**
     * Adds an observer on the tab's LiveData each time it is called, and every emission replaces
     * the tab's items.
     */
    override fun loadSection(section: Section) {
        val data = when (section) {
            Section.AVAILABLE -> viewModel.availableRecordingsData
            Section.FUTURE -> viewModel.futureRecordingsData
        }

        data.observe(this, Observer {
            setSectionItems(it, section)
        })
    }

    override val listener: Listener
        get() = dataListener

    /**
     * Looks up only inside the fragment's root view, so it returns null before the view is
     * created.
     */
    override fun findPageView(resourceId: Int): View? = view?.findViewById(resourceId)

    override fun getScreenTitleOrNull(): String? = L.getString("navigation.recordings.title")

    /**
     * Reloads through the view model; the new lists arrive through the observers added in
     * loadSection.
     */
    override fun refreshData() {
        viewModel.reloadRecordings()
    }

    fun hasPlaceholders(): Boolean = true

    override fun getTabTitles() = listOf(
            L.getString("detail.available.title").orEmpty(),
            L.getString("detail.available.planed.title").orEmpty()
    )

    fun onSelectionModeEnabled() = createListAdapters()

    fun onSelectionModeDisabled() = createGridAdapters()

    /**
     * Both tabs get carousel adapters that share the click listener and the action-mode updater.
     */
    protected open fun createGridAdapters() {
        availableAdapter = PvrProgramCarouselAdapter(context).apply {
            setSelectionListener(recordingClickListener)
            selectionListener = actionModeUpdater
        } as SelectableAdapter<PvrProgram, RecyclerView.ViewHolder>

        futureAdapter = PvrProgramCarouselAdapter(context).apply {
            setSelectionListener(recordingClickListener)
            selectionListener = actionModeUpdater
        } as SelectableAdapter<PvrProgram, RecyclerView.ViewHolder>
    }

    /**
     * Returns the adapters created last, so one of the create methods must have run before any
     * section is bound.
     */
    override fun createAdapter(section: Section): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return when (section) {
            Section.AVAILABLE -> availableAdapter
            Section.FUTURE -> futureAdapter
        }
    }

    /**
     * List adapters report clicks through a callback per tab and use the same action-mode updater
     * as the grid.
     */
    protected open fun createListAdapters() {
        availableAdapter = PvrProgramListAdapter().apply {
            setItemClickCallback(RecordingPressedAdapter(this@RecordingsFragment) as (PvrProgram) -> Unit)
            selectionListener = actionModeUpdater
        } as SelectableAdapter<PvrProgram, RecyclerView.ViewHolder>

        futureAdapter = PvrProgramListAdapter().apply {
            setItemClickCallback(RecordingPressedReferenceAdapter(this@RecordingsFragment) as (PvrProgram) -> Unit)
            selectionListener = actionModeUpdater
        } as SelectableAdapter<PvrProgram, RecyclerView.ViewHolder>
    }

    /**
     * Grid adapters are created here so the lateinit adapters exist before the base class binds
     * any tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        viewModel = ViewModelProviders.of(this)[RecordingsViewModel::class.java]
        viewModel.initController()
        createGridAdapters()

        // A fresh start drops any selection left in the view model, so saved selection is restored
        // only when the fragment is recreated with saved state.
        if (savedInstanceState == null) {
            viewModel.parcelables.remove("selected_items_extra")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_recordings, menu)

        menu.findItem(R.id.action_change_view)?.also { item ->
            item.title = L.getString("menu.action.change.view")

            // The icon shows the mode the toggle switches to: list mode shows the module icon,
            // grid mode the list icon.
            val drawable = if (viewModel.selectionMode.value == true) R.drawable.ic_view_module_white_24dp else R.drawable.ic_view_list_white_24dp
            context?.let {
                item.icon = ContextCompat.getDrawable(it, drawable)
            }

            // The view toggle is offered only to logged-in users.
            item.isVisible = UserPreferences.isLoggedIn
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSelectionMode()
        observeRecordingsInfo()
        observeRefreshSignal()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recordings, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.dispose()
    }

    /**
     * Only toggles the mode; the selectionMode observer rebuilds the adapters and the menu.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_change_view) {
            viewModel.toggleSelectionMode()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Needs an attached context; saving runs before the action mode is finished.
     */
    override fun onPause() {
        super.onPause()
        viewModel.unbindController(context!!)
        saveSelectionState()
        actionMode?.finish()
    }

    /**
     * The first resume skips the reload, and every later one reloads the recordings after the
     * controller is rebound.
     */
    override fun onResume() {
        super.onResume()
        viewModel.bindController(context!!)
        updatePlaceholderState()

        if (hasResumed) {
            viewModel.reloadRecordings()
        } else {
            hasResumed = true
        }
    }
}
