/*
 * Shows one channel's program schedule for a chosen day as a list, and lets the user open a
 * program's detail screen or play the channel. The arguments written by newInstance are read in
 * onCreate to start the view model load. onViewCreated then builds the adapter and observes
 * programsData, filling the list and, on first creation only, scrolling to the program airing at a
 * reference time. The play menu action hands the context and the current channel to
 * ChannelClickHandler. A successful result for request 4358 plays pendingChannel.
 */
package cz.o2.o2tw.fragments

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.R
import cz.o2.o2tw.adapters.ProgramAdapter
import cz.o2.o2tw.text.DateFormatsKt.withClearTime
import cz.o2.o2tw.text.DateFormatsKt.withIncremented
import cz.o2.o2tw.text.IfAllNotNullKt.ifAllNotNull
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.viewmodels.ChannelProgramsViewModel
import cz.o2.o2tw.profile.ProfileMenuFragment
import cz.o2.o2tw.detail.ProgramDetailFragment3
import cz.o2.o2tw.utils.MarginDividerDecoration
import cz.o2.o2tw.utils.PlayerLauncher
import org.jetbrains.anko.bundleOf
import kotlinx.android.synthetic.main.fragment_list.*
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class ChannelProgramsFragment : ProfileMenuFragment(){

    /**
     * Assigned in onCreate, so it is ready before onViewCreated starts observing its programsData.
     */
    private lateinit var mViewModel : ChannelProgramsViewModel
    /**
     * Assigned in onViewCreated, before observePrograms registers the observer that fills it.
     */
    private lateinit var mAdapter : ProgramAdapter

    /** Channel played when the request 4358 returns with success. */
    var pendingChannel : Channel? = null

    /**
     * Built once per fragment instance, so every read of listener returns the same object.
     */
    private val langustaListener : Listener = EmptyStateListener(this)

    override val listener : Listener
        get() = langustaListener

    /**
     * Looks the id up in the current view on every call and returns null while no view exists.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun releaseViews() {
    }

    companion object Factory {
        /**
         * The keys written here are read back by onCreate and getScreenTitleOrNull; a null
         * channelName still lets the list load but leaves the title to ifAllNotNull's null
         * handling.
         */
        fun newInstance(channelKey : String, channelName : String?, selectedDate: Date) : Fragment {
            val fragment = ChannelProgramsFragment()
            fragment.arguments = bundleOf(
                    "channel_key_id" to channelKey,
                    "channel_name_id" to channelName,
                    "selected_date" to selectedDate)
            return fragment
        }
    }

    /**
     * Example: the selected date has day-of-year 120 and today is day 121 in the same year, so the
     * difference is -1 and the title is the channel name, a comma and the yesterday word. A date
     * in another year, or more than one day away, gets the default DateFormat text instead.
     */
    override fun getScreenTitleOrNull() : String? {
        val channelName = arguments?.getString("channel_name_id")
        val selectedDate = arguments?.getSerializable("selected_date") as Date
        return ifAllNotNull(channelName, selectedDate,
                L.getString("program.yesterday.value"),
                L.getString("program.today.value"),
                L.getString("program.tomorrow.value")) { name, date, yesterday, today, tomorrow ->
            // Nearest days get their relative name, other days the formatted date
            val selectedDay = Calendar.getInstance().apply { time = date }
            val now = Calendar.getInstance()
            val dayTitle = if (selectedDay.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                // Only the differences -1, 0 and 1 pick a word; any other value gives null, and
                // the elvis below swaps in the formatted date.
                when (selectedDay.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR)) {
                    -1 -> yesterday
                    0 -> today
                    1 -> tomorrow
                    else -> null
                }
            } else {
                null
            } ?: DateFormat.getDateInstance().format(date)
            "$name, $dayTitle"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code is handled here; every result still reaches super below.
        if (requestCode == 4358) {
            if (resultCode == Activity.RESULT_OK) {
                pendingChannel?.let { PlayerLauncher.launchChannel(activity!!, it) }
            }
            // Cleared after both success and failure, so a later result cannot replay an old
            // channel.
            pendingChannel = null
        }
        super.onActivityResult(requestCode, resultCode, data)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu would not run and the play action would not
        // appear.
        setHasOptionsMenu(true)

        // The view model is scoped to this fragment, so a recreated fragment gets the existing
        // instance back.
        mViewModel = ViewModelProviders.of(this)[ChannelProgramsViewModel::class.java]

        arguments?.let {
            val channelKey = it.getString("channel_key_id")
            val selectedDate = it.getSerializable("selected_date") as Date
            // Starts the load from the key and date given to newInstance; a missing arguments
            // bundle falls through to the exception below.
            ifAllNotNull(channelKey, selectedDate) { key, date -> mViewModel.load(key, date) }
        } ?: throw IllegalStateException("Required channel key is not provided. Use newInstance() method to provide arguments.")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_channel_programs, menu)
        // The title comes from the localized string table instead of the menu resource.
        menu.findItem(R.id.action_play_channel)?.setTitle(L.getString("detail.play.button"))
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item : MenuItem?) : Boolean {
        if (item?.itemId == R.id.action_play_channel) {
            // Passes the context and the channel currently held in channelData; the item is not
            // marked as handled, since super's result is returned.
            ifAllNotNull(context, mViewModel.channelData.value, ChannelClickHandler(this) as (Context, Channel) -> Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapter = ProgramAdapter().apply {
            setSelectionListener(object : ProgramAdapter.ProgramSelectionListener {
                override fun onProgramSelected(program: Program) {
                    // Selections are acted on only while this fragment is nested in a parent
                    // fragment; otherwise a tap does nothing.
                    parentFragment?.let {
                        playProgram(program)
                    }
                }
            })
        }

        // Padding and the divider decoration are applied only while a context is attached; the
        // divider drawable must resolve, or the !! throws.
        context?.let {
            recyclerView.apply {
                setPadding(0, 0, 0, 0)
                addItemDecoration(MarginDividerDecoration(it, DividerItemDecoration.VERTICAL, ContextCompat.getDrawable(it, R.drawable.divider_default)!!))
            }
        }

        recyclerView.adapter = mAdapter
        // Scrolls only on first creation; when state is restored, the list keeps its restored
        // position.
        observePrograms(savedInstanceState == null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer uses the fragment as its owner, so it outlives the view; removing it here
        // stops a second observer from piling up when onViewCreated runs again.
        mViewModel.programsData.removeObservers(this)
    }

    private fun playProgram(program: Program) {
        // Replaces the current screen with the program's detail, passing the watch position and
        // play time from pvrProgram, or nulls when there is none.
        hostActivity?.replaceFragment(
                ProgramDetailFragment3.Companion(null).newInstance(program.epgId, program.name, program.pvrProgram?.watchPosition?.toInt(), program.pvrProgram?.playTime, false),
                0, 0, false, true)
    }

    private fun observePrograms(scrollPending: Boolean) {
        mViewModel.programsData.observe(this, Observer {
            // Null emissions are skipped, so the list keeps its previous items.
            it?.let {
                mAdapter.setItems(it)
                if (scrollPending) {
                    scrollToCurrentProgram(it)
                }
            }
        })
    }

    private fun scrollToCurrentProgram(programs: List<Program>) {
        val currentTime : Long
        // Comparing with the cleared time of today separates today from other days; today uses the
        // actual clock.
        if (mViewModel.selectedDate != withClearTime(Date())) {
            // Another day than today: the time 5 hours after the selected date
            currentTime = mViewModel.selectedDate?.let { withIncremented(it, Calendar.HOUR_OF_DAY, 5) }?.time ?: System.currentTimeMillis()
        } else {
            currentTime = System.currentTimeMillis()
        }
        // Picks the first program whose start and end enclose the reference time, both ends
        // inclusive. Example: with a reference time of 05:00, a 04:30–06:00 program matches. If
        // none matches, the list does not scroll.
        programs.firstOrNull { it.start <= currentTime && it.end >= currentTime }?.let {
            recyclerView.scrollToPosition(programs.indexOf(it))
        }
    }

}
