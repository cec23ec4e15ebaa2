/*
 * Shows a scrollable program-guide grid of channels against time, with a channel-group spinner, a
 * date button, a shortcut button and previous/next-day buttons. A ProgramViewModel owns the data
 * and state, and observers registered in onViewCreated push its LiveData into the grid, the
 * spinner and the labels. The scroll position, the vertical line position, the ready flag and any
 * pending shortcut live here and are read and written through the companion accessors by separate
 * listener classes. The lifecycle order matters: onCreate gets the view model, onViewCreated
 * builds mAdapter, onStart wires the callbacks, and onStop and onDestroyView unwire them.
 */
package cz.o2.o2tw.fragments

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.R
import cz.o2.o2tw.adapters.EpgAdapter
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.models.etn.ChannelWithPrograms
import cz.o2.o2tw.core.models.nangu.ChannelsGroup
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.viewmodels.ProgramViewModel
import cz.o2.o2tw.profile.ProfileMenuFragment
import cz.o2.o2tw.text.DateFormatsKt
import cz.o2.o2tw.text.IfAllNotNullKt.ifAllNotNull
import cz.o2.o2tw.carousel.ProgramController.ShortcutAction
import cz.o2.o2tw.views.skeleton.SkeletonLoader
import kotlinx.android.synthetic.main.fragment_program.*
import java.util.Date

class ProgramFragment : ProfileMenuFragment() {

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance(): Fragment {
            return ProgramFragment().apply {
                arguments = Bundle()
            }
        }

        /**
         * Request code given to the date picker as its target request, so its result comes back to
         * onActivityResult with this value.
         */
        private const val RESULT_DATE_PICKER = 11

        // The Java lambdas of this screen reach its members through these.
        @JvmStatic fun getViewModel(f: ProgramFragment) = f.mViewModel
        @JvmStatic fun getHostActivity(f: ProgramFragment) = f.hostActivity
        @JvmStatic fun getAdapter(f: ProgramFragment) = f.mAdapter
        @JvmStatic fun getSkeletonLoader(f: ProgramFragment) = f.skeletonLoader
        @JvmStatic fun getScrollX(f: ProgramFragment) = f.scrollX
        @JvmStatic fun setScrollX(f: ProgramFragment, x: Int) { f.scrollX = x }
        @JvmStatic fun getScrollY(f: ProgramFragment) = f.scrollY
        @JvmStatic fun setScrollY(f: ProgramFragment, y: Int) { f.scrollY = y }
        @JvmStatic fun setVerticalLinePosition(f: ProgramFragment, position: Int) { f.verticalLinePosition = position }
        @JvmStatic fun setReady(f: ProgramFragment, ready: Boolean) { f.ready = ready }
        @JvmStatic fun setChannel(f: ProgramFragment, channel: Channel?) { f.channel = channel }
        @JvmStatic fun isScrollToCurrentTime(f: ProgramFragment) = f.scrollToCurrentTime
        @JvmStatic fun setScrollToCurrentTime(f: ProgramFragment, scroll: Boolean) { f.scrollToCurrentTime = scroll }
        @JvmStatic fun getPendingAction(f: ProgramFragment) = f.pendingAction
        @JvmStatic fun getListenerStatic(f: ProgramFragment) = f.listener
        @JvmStatic fun scrollToTimeStatic(f: ProgramFragment, time: Long, scrollH: Boolean, anim: Boolean) = f.scrollToTime(time, scrollH, anim)
        @JvmStatic fun performActionStatic(f: ProgramFragment, action: ShortcutAction, animate: Boolean) = f.performAction(action, animate)
        @JvmStatic fun applyActionStatic(f: ProgramFragment, action: ShortcutAction) = f.applyAction(action)
        @JvmStatic fun reloadEpgStatic(f: ProgramFragment) = f.reloadEpg()
        @JvmStatic fun updateVerticalLineStatic(f: ProgramFragment) = f.updateVerticalLine()
        @JvmStatic fun updateGroupSpinnerStatic(f: ProgramFragment, names: List<String>?, position: Int?) = f.updateGroupSpinner(names, position)
        @JvmStatic fun showDatePickerStatic(f: ProgramFragment) = f.showDatePicker()
    }

    // The Java lambdas' view cache: the skeleton takes the grid out of the layout while it loads.
    private val viewCache = android.util.SparseArray<View>()

    /**
     * Returns the cached view, or looks it up in the current layout and caches it. A miss is not
     * cached, so the next call looks again; it returns null when there is no view yet or the id is
     * absent.
     */
    fun findCachedView(id: Int): View? = viewCache.get(id) ?: view?.findViewById<View>(id)?.also { viewCache.put(id, it) }

    /**
     * Clearing the cache keeps views from a destroyed layout from being handed out after the view
     * is recreated.
     */
    override fun releaseViews() {
        viewCache.clear()
    }

    /**
     * Set in onCreate, so it is usable from every later lifecycle callback and through
     * getViewModel.
     */
    private lateinit var mViewModel: ProgramViewModel
    /**
     * Created in setupGrid during onViewCreated; onStart assigns callbacks on it, so it must
     * already exist by then.
     */
    private lateinit var mAdapter: EpgAdapter

    /**
     * Inflated once in setupGrid; updateVerticalLine attaches it to the grid or detaches it again.
     */
    private lateinit var mVerticalLineView: View

    /**
     * Gates reloadEpg; it changes only through setReady.
     */
    private var ready = false
    /**
     * Scroll offsets are written through setScrollX and setScrollY, saved in onSaveInstanceState
     * and restored in onViewStateRestored.
     */
    private var scrollX = 0
    private var scrollY = 0
    private var verticalLinePosition = 0
    // screen width without the channel header column
    private var gridOffset = 0
    /**
     * A shortcut waiting for the view model's filter to switch; performAction clears it.
     */
    private var pendingAction: ShortcutAction? = null
    /**
     * Lets the first onResume skip the EPG reload, so that only later resumes reload it.
     */
    private var resumed = false
    /**
     * Channel remembered for the request code 4131 result in onActivityResult.
     */
    private var channel: Channel? = null
    private var skeletonLoader: SkeletonLoader? = null
    override val listener: Listener = GuideLoadListener(this)
    override fun isPaused() = true
    override fun getScreenTitleOrNull(): String? {
        return L.getString("navigation.program.title")
    }

    private var scrollToCurrentTime = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Scoped to this fragment, so the view model outlives configuration changes; it is
        // disposed in onDestroy.
        mViewModel = ViewModelProviders.of(this).get(ProgramViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_program, container, false)
        // context!! throws if the fragment is not attached while the view is being built.
        view.findViewById<Button>(R.id.button_date).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context!!, R.drawable.ic_arrow_drop_down), null)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_epg, menu)
        menu.findItem(R.id.action_update_channel_groups)?.let {
            // The channel-group action is shown only to authenticated users; if the menu has no
            // such item, nothing is set.
            it.isVisible = UserPreferences.isAuthenticatedUser
            it.title = L.getString("menu.action.update.channel.groups")
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.dispose()
    }

    override fun onDestroyView() {
        // Removes every observer that onViewCreated registered with this fragment as owner, so a
        // destroyed view gets no more updates.
        mViewModel.channelsLiveData.removeObservers(this)
        mViewModel.channelGroupsLiveData.removeObservers(this)
        mViewModel.groupIndexLiveData.removeObservers(this)
        mViewModel.updatingLiveData.removeObservers(this)
        mViewModel.selectedIndexLiveData.removeObservers(this)
        mViewModel.shortcutActionLiveData.removeObservers(this)
        placeholder_error_view.setActionButtonOnClickListener(null)

        skeletonLoader?.hide()

        // A ClassCastException here is printed and swallowed, so super.onDestroyView still runs.
        try {
            grid.setGridAdapter(null)
            grid.setMOnHandleButtonForAnotherDayListener(null)
        } catch (ex: ClassCastException) {
            ex.printStackTrace()
        }

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_update_channel_groups -> {
                getHostActivity()?.let { activity ->
                    activity.replaceFragment(ChannelGroupListFragment(), 0, 0, false, true)
                }
            }
        }

        // The super result is returned even when the group action was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // stopUpdates here pairs with startUpdates in onResume.
        mViewModel.stopUpdates(context!!)
    }

    override fun onResume() {
        super.onResume()
        mViewModel.startUpdates(context!!)

        // For example, on returning from another screen resumed is already true, so the EPG is
        // reloaded.
        if (resumed) {
            mViewModel.reloadEpg()
        } else {
            resumed = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onViewStateRestored.
        outState.putInt("SCROLL_X", scrollX)
        outState.putInt("SCROLL_Y", scrollY)
        outState.putBoolean("SHOULD_SCROLL_TO_CURRENT_TIME", scrollToCurrentTime)
    }

    override fun onStart() {
        super.onStart()
        // Every listener set here is cleared again in onStop, so callbacks only fire while the
        // fragment is started.
        button_date.setOnClickListener(GuideClickListener(this))
        spinner_groups.onItemSelectedListener = mViewModel.spinnerListener
        button_shortcutAction.setOnClickListener(ShortcutActionClickListener(this))

        mAdapter.programCallback = ProgramPlayAction(this) as (Program) -> Unit
        mAdapter.channelCallback = ChannelDetailAction(this) as (Channel) -> Unit

        fab_previous_day.setOnClickListener(PreviousDayClickListener(this))
        fab_following_day.setOnClickListener(NextDayClickListener(this))

        // The view model is refreshed on every start, not only the first one.
        mViewModel.refresh()
    }

    override fun onStop() {
        super.onStop()
        button_date.setOnClickListener(null)
        spinner_groups.onItemSelectedListener = null
        button_shortcutAction.setOnClickListener(null)

        mAdapter.programCallback = null
        mAdapter.channelCallback = null

        fab_previous_day.setOnClickListener(null)
        fab_following_day.setOnClickListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The grid and its adapter are set up before the skeleton wraps the grid, and the
        // observers are registered last, once the views they update exist.
        setupGrid()
        tintSpinner()
        // The !! throws if the layout has no grid view.
        skeletonLoader = SkeletonLoader(findCachedView(R.id.grid)!!).apply {
            setPlaceholder(R.layout.layout_skeleton_program, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            show()
        }

        placeholder_error_view.apply {
            setActionButtonOnClickListener(mViewModel.clickHandler)
        }

        observeChannels()
        observeGroups()
        observeStates()
        observeCounts()
        observeCurrent()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let {
            scrollX = it.getInt("SCROLL_X", 0)
            scrollY = it.getInt("SCROLL_Y", 0)
            // The flag falls back to false when the key is missing, while a fragment without saved
            // state keeps its initial true.
            scrollToCurrentTime = it.getBoolean("SHOULD_SCROLL_TO_CURRENT_TIME")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10 is the result the date picker returns with a picked date
        if (requestCode == RESULT_DATE_PICKER && resultCode == 10) {
            val currentDate = data?.getSerializableExtra("date_extra") as Date
            // The picked date comes back under the "date_extra" key.
            mViewModel.selectDate(currentDate)
        } else if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // player closed to continue playback of the remembered channel
                4131 -> {
                    // The play action runs only when both the context and the remembered channel
                    // are non-null.
                    ifAllNotNull(context, channel, ChannelPlayAction(this) as (Context, Channel) -> Unit)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Converts a time to a pixel x through the adapter and, when scrollH is set, moves back half
     * of gridOffset to centre it. For example, 1500 px with gridOffset 880 gives 1060, while 300
     * px gives -140, which is clamped to 0. The vertical scroll stays as it is.
     */
    private fun scrollToTime(time: Long, scrollH: Boolean, anim: Boolean) {
        with(mAdapter.timeToPixels(grid.rastrWidth, time)) {
            val pos = if (scrollH) this - gridOffset / 2 else this
            grid.smoothScrollTo(pos.coerceAtLeast(0), grid.scrollY, anim)
        }
    }

    private fun applyAction(action: ShortcutAction) {
        // Only SHOW_CURRENT asks for the current-time filter; every other action asks for the
        // other one.
        val current = action == ShortcutAction.SHOW_CURRENT
        if (mViewModel.applyFilter(current)) {
            performAction(action)
        } else {
            // The filter could not be applied now, so the action waits in pendingAction after the
            // filter change is requested.
            pendingAction = action
            mViewModel.setFilter(current)
        }
    }

    private fun performAction(action: ShortcutAction, animate: Boolean = true) {
        // The pending action is cleared before dispatch, so it runs at most once. Actions other
        // than evening and current throw.
        pendingAction = null
        when (action) {
            ShortcutAction.SHOW_EVENING -> scrollToEvening(animate)
            ShortcutAction.SHOW_CURRENT -> scrollToNow(animate)
            else -> throw IllegalStateException("Action $action is not supported")
        }
    }

    private fun scrollToNow(animate: Boolean) {
        scrollToTime(Date().time, true, animate)
    }

    private fun scrollToEvening(animate: Boolean) {
        // The evening time is taken on the selected date, not on today's date.
        val date = DateFormatsKt.withEveningTime(mViewModel.selectedDate)
        scrollToTime(date.time, true, animate)
    }

    private fun observeChannels() {
        mViewModel.channelsLiveData.observe(this, ProgramsCallback(this) as Observer<Resource<List<ChannelWithPrograms>>>)
    }


    /**
     * The requested position is dropped when it or the names are null, or when it is out of range.
     * For example, position 3 with two names keeps the spinner's current selection. ChannelGroupsCallback
     * passes the selected group index.
     */
    private fun updateGroupSpinner(names: List<String>?, position: Int?) {
        // the requested position is used only while it fits the new list
        val selected = ifAllNotNull(position, names?.size) { pos, size -> if (pos < size) pos else null }
                ?: spinner_groups.selectedItemPosition

        // A new adapter is built on each call, which replaces the whole spinner list.
        val adapter = ArrayAdapter<String>(context, R.layout.item_spinner, names)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spinner_groups.adapter = adapter
        spinner_groups.setSelection(selected)
    }

    private fun observeGroups() {
        mViewModel.channelGroupsLiveData.observe(this, ChannelGroupsCallback(this) as Observer<Resource<List<ChannelsGroup>>>)
    }

    private fun observeCurrent() {
        mViewModel.shortcutActionLiveData.observe(this, ShortcutLabelObserver<ShortcutAction>(this))
    }

    private fun observeCounts() {
        mViewModel.selectedIndexLiveData.observe(this, SelectedDateObserver<Int>(this))
    }

    private fun observeStates() {
        mViewModel.updatingLiveData.observe(this, UpdatingStateObserver<Boolean>(this))
        mViewModel.groupIndexLiveData.observe(this, ChannelGroupObserver<Int>(this))
    }

    private fun setupGrid() {
        // The adapter gets the current time when the grid is set up.
        mAdapter = EpgAdapter(context!!, System.currentTimeMillis())
        grid.setCellSize(
                resources.getDimensionPixelSize(R.dimen.epg_grid_rastr_width),
                resources.getDimensionPixelSize(R.dimen.epg_grid_rastr_height)
        )
        grid.setHeaderSize(
                resources.getDimensionPixelSize(R.dimen.epg_grid_header_left_width),
                resources.getDimensionPixelSize(R.dimen.epg_grid_header_top_height)
        )
        grid.setOnScollChangeListener(GridScrollListener(this))
        grid.setForceRenderCellsUnderHeaders(true)

        // Passing grid as parent with attach set to false gives the line layout params without
        // adding it to the grid.
        mVerticalLineView = LayoutInflater.from(context).inflate(R.layout.view_grid_line, grid, false)
        grid.setVerticalLineView(mVerticalLineView)

        grid.setGridAdapter(mAdapter)
        grid.setMOnHandleButtonForAnotherDayListener(DayNavigationListener(this))

        val metrics = DisplayMetrics()
        // If there is no activity, the metrics stay zero and gridOffset becomes negative. For
        // example, a width of 1080 with a 200 px header gives 880.
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // gridOffset is the display width in pixels minus the channel header column width, and
        // scrollToTime uses half of it.
        gridOffset = metrics.widthPixels - resources.getDimensionPixelSize(R.dimen.epg_grid_header_left_width)
    }

    private fun tintSpinner() {
        context?.let {
            // SRC_ATOP tints the spinner background drawable with the light blue color.
            spinner_groups.background.setColorFilter(ContextCompat.getColor(it, R.color.lightBlue), PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun showDatePicker() {
        // The bounds come from the earliest and latest available dates; both stay null while no
        // dates have loaded. The maximum is passed before the minimum.
        val availableDates = mViewModel.datesLiveData.value?.data
        val min = availableDates?.minBy { it.time }?.time
        val max = availableDates?.maxBy { it.time }?.time

        DatePickerFragment.newInstance(mViewModel.selectedDate, max, min).let {
            // Setting the target fragment routes the picker's result into onActivityResult.
            it.setTargetFragment(this, RESULT_DATE_PICKER)
            it.show(activity?.supportFragmentManager, DatePickerFragment.TAG)
        }
    }

    private fun reloadEpg() {
        // Until the ready flag is set, time changes are ignored.
        if (ready) {
            mViewModel.onTimeChanged(scrollX, scrollY, verticalLinePosition, gridOffset)
        }
    }

    private fun updateVerticalLine() {
        // The now-line is shown only when the current-time filter applies; otherwise it is removed
        // from the grid.
        if (mViewModel.applyFilter(true)) {
            grid.setVerticalLineView(mVerticalLineView)
            grid.setVerticalLinePosition(verticalLinePosition)
        } else {
            grid.setVerticalLineView(null)
        }
    }

    fun animateFab(button: FloatingActionButton, left: Boolean, visible: Boolean) {
        // The direction is +1 when a left button is shown or a right button is hidden, and -1
        // otherwise. For example, a 56 px button with 42 px of padding moves to 98 or -98.
        val direction = if ((left && visible) || (!left && !visible)) 1 else -1
        val padding = resources.getDimensionPixelSize(R.dimen.padding_16dp)
        val offsetX = (button.width + padding) * direction

        // translationX animates to offsetX from wherever it stands now over 300 ms;
        // FabVisibilityListener receives the visible flag and the button.
        val anim = ObjectAnimator.ofFloat(button, "translationX", offsetX.toFloat()).apply {
            addListener(FabVisibilityListener(this, visible, button))
            duration = 300
        }

        anim.start()
    }
}
