/*
 * Hosts the app's main screen: a bottom navigation bar switching between tab fragments, plus a
 * bottom sheet listing remote playback devices behind a cast menu item. On a fresh start, onCreate
 * either routes an incoming Deeplink to a tab or detail fragment, or opens the home tab. State
 * comes from MainViewModel through LiveData observers, which call back into private members
 * through the companion's static helpers. The cast menu item exists only after
 * onCreateOptionsMenu, so its updates are null-guarded, while the bottom sheet behavior must be
 * set up before any observer can toggle it.
 */
package cz.o2.o2tw.activities

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.R
import cz.o2.o2tw.activities.base.BackStackFragmentActivity
import cz.o2.o2tw.adapters.RemoteDeviceAdapter
import cz.o2.o2tw.core.models.Deeplink
import cz.o2.o2tw.core.models.view.remote.RemoteDevice
import cz.o2.o2tw.core.services.UpdateEpgService
import cz.o2.o2tw.core.viewmodels.MainViewModel
import cz.o2.o2tw.fragments.HomeFragment
import cz.o2.o2tw.fragments.ProgramFragment
import cz.o2.o2tw.fragments.RecordingsFragment
import cz.o2.o2tw.fragments.SlugProcessFragment
import cz.o2.o2tw.fragments.VideoLibraryFragment
import cz.o2.o2tw.detail.MovieDetailFragment
import cz.o2.o2tw.detail.ProgramDetailFragment3
import cz.o2.o2tw.detail.PvrProgramDetailFragment
import cz.o2.o2tw.detail.SerialDetailFragment
import cz.o2.o2tw.search.SearchFragment
import cz.o2.o2tw.keyboard.toIntSafely
import cz.o2.o2tw.keyboard.toLongSafely
import cz.o2.o2tw.text.IfAllNotNullKt.ifAllNotNull
import cz.o2.o2tw.keyboard.withClearTime
import kotlinx.android.synthetic.main.activity_main.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainActivity : BackStackFragmentActivity() {

    private lateinit var viewModel: MainViewModel

    private lateinit var castDevicesSheetBehavior: BottomSheetBehavior<View>
    private var castMenuItem: MenuItem? = null
    private lateinit var remoteDevicesAdapter: RemoteDeviceAdapter

    /**
     * Built with this activity and returned by getListener, which overrides the base class hook.
     */
    private val menuTitleListener: Listener = MenuTitleListener(this)

    override fun getListener(): Listener = menuTitleListener

    /**
     * Attached only between onStart and onStop; see those methods.
     */
    private val navigationListener: BottomNavigationView.OnNavigationItemSelectedListener = NavigationItemListener(this)


    companion object {
        // Opens this activity, optionally carrying a Deeplink that onCreate reads back with
        // getSerializableExtra under the same "deeplink" key. With clearTask, the caller reports
        // RESULT_CANCELED and finishAffinity closes it and the activities below it in the task
        // that share its affinity, leaving this screen as the new root.
        fun start(activity: Activity, deeplink: Deeplink? = null, clearTask : Boolean = false) {
            val intent = Intent(activity, MainActivity::class.java)
            deeplink
                ?.let { intent.putExtra("deeplink", it) }

            activity.startActivity(intent)

            if (clearTask) {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finishAffinity()
            }
        }

        // Static entry points that give outside callers access to private members of a given
        // MainActivity instance, each forwarding to exactly one member.
        @JvmStatic fun onChannelsLoaded(activity: MainActivity) = activity.updateCastMenuItem()
        @JvmStatic fun onErrorStateChanged(activity: MainActivity) = activity.toggleCastDevicesSheet()
        @JvmStatic fun getRemoteDeviceAdapter(activity: MainActivity) = activity.remoteDevicesAdapter
        @JvmStatic fun getRemoteViewModel(activity: MainActivity) = activity.viewModel
        @JvmStatic fun selectNavigationItem(activity: MainActivity, @IdRes id: Int) = activity.showTab(id)
    }

    /**
     * Passes zeros for the two extra arguments of the base class overload.
     */
    private fun replaceFragment(fragment: Fragment, addToBackStack: Boolean = false, hideTabs: Boolean = false) =
            replaceFragment(fragment, 0, 0, addToBackStack, hideTabs)

    /**
     * For now we support only limited number of deeplinks
     */
    private fun handleDeepLink(deeplink: Deeplink) {
        // Stays on home for every detail route, so the bottom bar highlights home beneath a
        // detail; only tab routes change it.
        var tabId = R.id.action_home
        val params = deeplink.params

        if (deeplink.scheme == "https") {
            //paths with pattern /filmy/videoteka/adamapa/
            val duplicateAsSlash = if (deeplink.path.endsWith("/")) deeplink.path else deeplink.path + "/"
            // For "/tv/porad/123" the normalized path "/tv/porad/123/" splits into ["", "tv",
            // "porad", "123", ""], so the id sits at lastIndex - 1; with "/prehrat/" appended, one
            // more segment pushes it to lastIndex - 2.
            val splitPath = duplicateAsSlash.split("/")

            if (Regex("^\\/tv\\/porad\\/[0-9]*\\/$").matches(duplicateAsSlash)) {
                // Home goes on the back stack first, so the detail that replaces it is shown over
                // a home entry.
                replaceFragment(HomeFragment.newInstance(), addToBackStack = true)

                val showId = splitPath[splitPath.lastIndex - 1].toLongSafely()

                // The final boolean is false here and true in the "prehrat" branch; that flag is
                // the only difference between the two calls.
                replaceFragment(ProgramDetailFragment3.Companion(null).newInstance(showId, "", null, null, false),
                    hideTabs = true)
            } else if (Regex("^\\/tv\\/porad\\/[0-9]*\\/prehrat\\/$").matches(duplicateAsSlash)) {
                replaceFragment(HomeFragment.newInstance(), addToBackStack = true)

                val showId = splitPath[splitPath.lastIndex - 2].toLongSafely()

                replaceFragment(ProgramDetailFragment3.Companion(null).newInstance(showId, "", null, null, true),
                    hideTabs = true)
            } else if (Regex("^\\/tv\\/serial\\/[0-9]*\\/$").matches(duplicateAsSlash)) {
                replaceFragment(HomeFragment.newInstance(), addToBackStack = true)

                val showId = splitPath[splitPath.lastIndex - 1].toLongSafely()

                replaceFragment(SerialDetailFragment.newInstance(showId, ""),
                        hideTabs = true)
            } else if (Regex("^\\/videoteka\\/film\\/[0-9]*\\/$").matches(duplicateAsSlash)) {
                replaceFragment(HomeFragment.newInstance(), addToBackStack = true)

                val showId = splitPath[splitPath.lastIndex - 1].toIntSafely()

                replaceFragment(MovieDetailFragment.Companion(null).newInstance(showId, "", null, null, false),
                        hideTabs = true)
            } else if (Regex("^\\/videoteka\\/film\\/[0-9]*\\/prehrat\\/$").matches(duplicateAsSlash)) {
                replaceFragment(HomeFragment.newInstance(), addToBackStack = true)

                val showId = splitPath[splitPath.lastIndex - 2].toIntSafely()

                replaceFragment(MovieDetailFragment.Companion(null).newInstance(showId, "", null, null, true),
                    hideTabs = true)
            } else if (Regex("^\\/tv\\/nahravky\\/$").matches(duplicateAsSlash)) {
                showTab(R.id.action_recordings)
                tabId = R.id.action_recordings
            } else if (Regex("^\\/tv\\/program\\/$").matches(duplicateAsSlash)) {
                showTab(R.id.action_program)
                tabId = R.id.action_program
            } else if (Regex("^\\/filmy\\/videoteka\\/$").matches(duplicateAsSlash)) {
                showTab(R.id.action_video_library)
                tabId = R.id.action_video_library
            } else if (Regex("^\\/tv\\/porady\\/[a-z,\\-,\\/]*\\/$").matches(duplicateAsSlash)
                    || Regex("^\\/filmy\\/videoteka\\/[a-z,-]*\\/$").matches(duplicateAsSlash)
                    || Regex("^\\/tv\\/porad\\/[0-9]*\\/prehrat\\/$").matches(duplicateAsSlash)
            ) {
                // Remaining slug-style paths are handed unparsed to SlugProcessFragment with the
                // normalized path.
                replaceFragment(SlugProcessFragment.Factory(null).newInstance(duplicateAsSlash))
            } else {
                // Unrecognized https paths fall back to the home tab.
                showTab(R.id.action_home)
            }
            //app scheme paths, e.g. /search
        } else when (deeplink.path) {
            "/search" -> {
                showTab(R.id.action_search)
                tabId = R.id.action_search
            }
            "/tv/channel/detail" -> {
                // A missing "date" parameter and one that fails "yyyy-MM-dd" parsing both fall
                // back to the current day with its time cleared.
                val date = try {
                    params["date"]?.let {
                        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(it)
                    } ?: Date().withClearTime()
                } catch (e: ParseException) {
                    e.printStackTrace()
                    Date().withClearTime()
                }

                // Underscores in the id and name parameters become spaces before both are passed
                // to ifAllNotNull with a ChannelSelectAction bound to this activity and the chosen
                // date.
                ifAllNotNull(
                        params["id"]?.replace("_", " ", true),
                        params["name"]?.replace("_", " ", true),
                        ChannelSelectAction(this, date)
                )
            }
            "/tv/program/detail" -> {
                replaceFragment(HomeFragment.newInstance(), addToBackStack = true)
                // A missing id is read as "0"; "play" must equal the exact string "true" to set
                // the last flag.
                val programId = (params["id"] ?: "0").toLongSafely()

                replaceFragment(ProgramDetailFragment3.Companion(null).newInstance(programId, params["name"] ?: "", null, null, params["play"] == "true"),
                        hideTabs = true)
            }
            "/tv/serial/detail" -> {
                replaceFragment(HomeFragment.newInstance(), addToBackStack = true)
                val serialId = (params["id"] ?: "0").toLongSafely()

                replaceFragment(SerialDetailFragment.newInstance(serialId), hideTabs = true)
            }
            "/epg" -> {
                showTab(R.id.action_program)
                tabId = R.id.action_program
            }
            "/vod" -> {
                showTab(R.id.action_video_library)
                tabId = R.id.action_video_library
            }
            "/tv/pvr/detail" -> {
                replaceFragment(HomeFragment.newInstance(), addToBackStack = true)

                val programId = (params["id"] ?: "0").toLongSafely()
                // The program id is converted as a Long, the PVR id as an Int.
                val pvrId = (params["pvrId"] ?: "0").toIntSafely()

                replaceFragment(PvrProgramDetailFragment.Companion(null).newInstanceWithArgs(programId, pvrId, null, 0, 0), hideTabs = true)
            }
            "/vod/movie/detail" -> {
                replaceFragment(HomeFragment.newInstance(), addToBackStack = true)

                val id = (params["id"] ?: "0").toIntSafely()
                val playMovie = params["play"] == "true"

                replaceFragment(MovieDetailFragment.Companion(null).newInstance(id, "", null, null, playMovie), hideTabs = true)
                tabId = R.id.action_home
            }
            "/record" -> {
                showTab(R.id.action_recordings)
                tabId = R.id.action_recordings
            }

            else -> {
                //open default
                showTab(R.id.action_home)
            }
        }

        // Applied after every branch; called from onCreate, before onStart attaches the navigation
        // listener, this only moves the highlight.
        bottomNavigationView.selectedItemId = tabId
    }

    /**
     * Creates a new fragment for the given menu id and pushes it onto the back stack; any id
     * without a matching case throws UnsupportedOperationException.
     */
    private fun showTab(@IdRes id: Int) {
        val fragment: Fragment = when (id) {
            R.id.action_home -> HomeFragment.newInstance()
            R.id.action_program -> ProgramFragment.newInstance()
            R.id.action_recordings -> RecordingsFragment.newInstance()
            R.id.action_search -> SearchFragment.newInstance()
            R.id.action_video_library -> VideoLibraryFragment.newInstance()

            else -> throw UnsupportedOperationException("Not supported id=$id")
        }

        replaceFragment(fragment, addToBackStack = true)
    }

    private fun setupRemoteDevicesList() {
        // A peek height of 0 while collapsed keeps the sheet fully out of view until
        // toggleCastDevicesSheet expands it.
        castDevicesSheetBehavior = BottomSheetBehavior.from<View>(recyclerView_remoteDevices).apply {
            peekHeight = 0
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
        remoteDevicesAdapter = RemoteDeviceAdapter().apply {
            // Item clicks on a device are routed to a DeviceSelectHandler holding this activity.
            itemClickCallback = DeviceSelectHandler(this@MainActivity)
        }
        recyclerView_remoteDevices.adapter = remoteDevicesAdapter
        recyclerView_remoteDevices.layoutManager = LinearLayoutManager(this)
    }

    private fun observeCastDevices() {
        // The observer receives this activity, giving it access through the companion helpers such
        // as getRemoteDeviceAdapter.
        viewModel.remoteDevicesData.observe(this, DeviceListObserver<List<RemoteDevice>>(this))
    }

    private fun observeViewModel() {
        // These observers also hold the activity; the visibility observer's helper leads to
        // updateCastMenuItem and the reconnect observer's to toggleCastDevicesSheet.
        viewModel.remoteButtonVisibilityData.observe(this, ChannelsLoadedObserver<Boolean>(this))
        viewModel.reconnectEvent.observe(this, ErrorStateObserver<Boolean>(this))
        viewModel.remoteDeviceEvent.observe(this, ChromecastDeviceObserver<RemoteDevice>(this))
    }

    private fun updateCastMenuItem() {
        // Observers may fire before the options menu exists, so nothing happens until
        // onCreateOptionsMenu stores the item and calls this again.
        castMenuItem?.let { castMenuItem ->
            castMenuItem.isVisible = viewModel.remoteButtonVisibilityData.value ?: false
            if (castMenuItem.isVisible) {
                castMenuItem.icon = ContextCompat.getDrawable(this,
                        if (viewModel.currentSessionIsActiveData.value == true) {
                            R.drawable.ic_cast_connected_white_24dp
                        } else {
                            R.drawable.ic_cast_white_24dp
                        }
                )
            }
            castMenuItem.title = L.getString("remote.chromecast.title")
        }
    }

    private fun toggleCastDevicesSheet() {
        // Expanded goes to hidden; any other state, including the initial collapsed one, goes to
        // expanded.
        castDevicesSheetBehavior.state = if (castDevicesSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            BottomSheetBehavior.STATE_HIDDEN
        } else {
            BottomSheetBehavior.STATE_EXPANDED
        }
        (recyclerView_remoteDevices.parent as ViewGroup).invalidate()
    }

    fun showRecordings() {
        // Unlike the onCreate path, this runs while the navigation listener may be attached, so
        // the change goes through that listener.
        bottomNavigationView.selectedItemId = R.id.action_recordings
    }

    /**
     * An open device sheet is closed first; back navigation only proceeds once it is no longer
     * expanded.
     */
    override fun onBackPressed() {
        if (castDevicesSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            toggleCastDevicesSheet()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The view model must exist before setupRemoteDevicesList and the observers, since both
        // paths lead to members that read it or the sheet behavior.
        viewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        setupRemoteDevicesList()

        // Only on a fresh launch: after recreation the fragments are restored by the system, so
        // neither the EPG update service nor deeplink routing runs again.
        if (savedInstanceState == null) {
            UpdateEpgService.start(applicationContext)
            val deeplink = this.intent.getSerializableExtra("deeplink") as? Deeplink
            deeplink
                    ?.let { handleDeepLink(it) }
                    ?: run {
                    showTab(R.id.action_home)
                    bottomNavigationView.selectedItemId = R.id.action_home
                }
        }

        // Registered on every creation, including after recreation, so the cast UI reflects
        // current view model state.
        observeViewModel()
        observeCastDevices()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_chromecast, menu)
        // Stored so observer callbacks can update it later; stays null when the menu is null.
        castMenuItem = menu?.findItem(R.id.action_cast)
        // Applies any state that arrived before the menu was created.
        updateCastMenuItem()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_cast -> {
                // Cast clicks are handed to the view model and consumed here; other items go to
                // the base class.
                viewModel.onRemoteButtonClicked()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()

        // Attached here and removed in onStop, so selections made programmatically while stopped,
        // such as those in onCreate, never reach the listener.
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener)
    }

    override fun onStop() {
        super.onStop()

        bottomNavigationView.setOnNavigationItemSelectedListener(null)
    }
}
