/*
 * Runs a remote-playback controller screen: onCreate reads one media extra from the launching
 * intent and hands it to O2ChromecastViewModel, then binds that view model's LiveData to observer
 * classes that call back into the public update methods here. onStart and onStop attach and detach
 * click, seek and route listeners in matching pairs. Orientation decides the layout: landscape
 * applies the double-pane constraint set and splits the track lists over two panes, while portrait
 * keeps one pane. Two overlays sit on top of the controls, a formats panel opened from the
 * settings menu item and a bottom sheet of dimensions whose menu item appears only when dimensions
 * exist.
 */
package cz.o2.o2tw.activities

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.constraint.ConstraintSet
import android.support.design.widget.BottomSheetBehavior
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.pelvalin.o2.o2tv.player.model.SelectableValue
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.widget.PlayerSeekBar
import cz.o2.o2tw.R
import cz.o2.o2tw.activities.base.BaseActivity
import cz.o2.o2tw.adapters.DimensionAdapter
import cz.o2.o2tw.adapters.TrackAdapter
import cz.o2.o2tw.cast.CastRouteManager
import cz.o2.o2tw.cast.model.StreamType
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.models.unity.Movie
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.viewmodels.O2ChromecastViewModel
import cz.o2.o2tw.keyboard.ViewVisibilityKt
import cz.o2.o2tw.keyboard.makeVisible

import kotlinx.android.synthetic.main.activity_cast_base.*

import java.util.Formatter
import java.util.LinkedList
import java.util.Locale

/**
 * Menu visibility depends on view state here, so each change to the formats panel or the
 * dimensions list must be followed by invalidateOptionsMenu or updateDimensionsMenu.
 */
class ChromecastActivity : BaseActivity() {

    /**
     * Obtained through ViewModelProviders in onCreate, so the same instance is kept across
     * configuration changes; it must not be read before onCreate.
     */
    lateinit var mViewModel: O2ChromecastViewModel

    /**
     * Every control that setControlsVisible shows or hides; its first element also serves as the
     * visibility probe in areControlsVisible.
     */
    private lateinit var mControlViews: List<View>

    /**
     * Subset of mControlViews that stays hidden while the stream is not seekable.
     */
    private lateinit var mSeekControlViews: List<View>

    /**
     * Stays null until the first updateSeekBars call, so the listener calls in onStart and onStop
     * do nothing before then.
     */
    var currentSeekBar: PlayerSeekBar? = null

    /**
     * Assigned only in onCreateOptionsMenu, which is why updateDimensionsMenu reaches it through
     * safe calls.
     */
    private var dimensionsMenuItem: MenuItem? = null

    lateinit var mDimensionsSheetBehavior: BottomSheetBehavior<View>

    private lateinit var mDimensionsAdapter: DimensionAdapter

    override fun isTracked(): Boolean = true

    override fun getListener(): Listener {
        return languageListener
    }

    override fun getContentId(): String {
        return "Chromecast"
    }

    /**
     * clearTheme runs before super.finish so it happens on every exit path that calls finish.
     */
    override fun finish() {
        clearTheme()
        super.finish()
    }

    /**
     * An expanded dimensions sheet takes the back press and is hidden; only a second press leaves
     * the screen.
     */
    override fun onBackPressed() {
        if (mDimensionsSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            toggleDimensionsSheet()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Reapplies the constraint set for the new orientation and rebuilds the menu so the item
     * visibility is checked again.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        updateLayout(newConfig)
        invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before any synthetic view access such as toolbar or layout_constraint below.
        setContentView(R.layout.activity_cast_base)

        title = ""
        setSupportActionBar(toolbar)

        val configuration = resources.configuration

        updateLayout(configuration)

        // Creates mDimensionsAdapter, which updateDimensionsMenu needs before the dimensions
        // observer can deliver a list.
        setupDimensionsSheet(recyclerView_dimensions)

        mSeekControlViews = listOf(
            button_rew,
            button_ffwd,
            button_rew_max,
            button_ffwd_max,
            textView_timeLeft,
            textView_timePassed
        )

        mControlViews = listOf(
            button_playPause,
            button_toggleMute,
            button_rew,
            button_ffwd,
            button_rew_max,
            button_ffwd_max,
            textView_timeLeft,
            textView_timePassed,
            textView_subtitle,
            textView_title,
            imageView_logo
        )

        mViewModel = ViewModelProviders.of(this).get(O2ChromecastViewModel::class.java)

        // Called before any play method below.
        mViewModel.start()

        // Kept as null when the extra is absent, so a missing position stays distinct from a
        // stored position of 0.
        val watchPosition = if (intent.hasExtra("watch-position-23dq")) {
            intent.getLongExtra("watch-position-23dq", 0)
        } else {
            null
        }

        when {
            intent.hasExtra("stream-83q3") -> mViewModel.playStream(intent.getSerializableExtra("stream-83q3") as MediaStream)
            intent.hasExtra("program-s82") -> mViewModel.playProgram(
                intent.getParcelableExtra("program-s82") as Program,
                watchPosition
            )
            intent.hasExtra("channel-93424") -> mViewModel.playChannel(intent.getParcelableExtra("channel-93424") as Channel)
            intent.hasExtra("movie-awd23") -> mViewModel.playMovie(intent.getParcelableExtra("movie-awd23") as Movie, watchPosition)
            intent.hasExtra("movie-trailer_sx42") -> mViewModel.playMovie(intent.getParcelableExtra("movie-trailer_sx42") as Movie)
            intent.hasExtra("pvr-program-n26a") -> mViewModel.playPvrProgram(
                intent.getParcelableExtra("pvr-program-n26a") as PvrProgram,
                watchPosition
            )
        }

        // The adapters must be in place before the observers run, because updateTrackLists casts
        // both pane adapters to TrackAdapter.
        setupRecyclerViews()

        observeMediaData()
        observePlaybackState()
        observeCastState()
        observeSelection()
        observeStreamInfo()
        observePlayerState()
        observeDimensions()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_cast_settings, menu)

        // The settings item is hidden while the formats panel is open, since the panel replaces
        // it.
        menu?.findItem(R.id.action_settings)?.let {
            it.isVisible = !ViewVisibilityKt.isVisible(layout_formats)
            it.title = L.getString("profile.settings")
        }

        dimensionsMenuItem = menu?.findItem(R.id.action_multidimension)?.also { item ->
            item.title = L.getString("detail.program.dimensions.title")
            val value = mViewModel.dimensions.value
            // For example, null or an empty list hides the item, and a list with one entry shows
            // it.
            item.isVisible = !(value == null || value.isEmpty())
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()

        mViewModel.dimensions.removeObservers(this)
        mViewModel.eventLiveData.removeObservers(this)
        mViewModel.streamLiveData.removeObservers(this)
    }

    /**
     * Opening the formats panel triggers invalidateOptionsMenu, which then hides the settings
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_settings -> {
                setFormatsVisible(true)
                return true
            }
            R.id.action_multidimension -> {
                toggleDimensionsSheet()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Every listener set here is cleared in onStop, so the view model's listeners are attached
     * only while the activity is started.
     */
    override fun onStart() {
        super.onStart()

        button_playPause.setOnClickListener(mViewModel.playClickListener)
        button_close.setOnClickListener(mViewModel.closeClickListener)
        button_stop.setOnClickListener(mViewModel.stopClickListener)
        button_toggleMute.setOnClickListener(mViewModel.muteClickListener)
        button_closeFormats.setOnClickListener(CloseFormatsClickListener(this))
        button_rew.setOnClickListener(mViewModel.rewindClickListener)
        button_rew_max.setOnClickListener(mViewModel.skipBackClickListener)
        button_ffwd.setOnClickListener(mViewModel.forwardClickListener)
        button_ffwd_max.setOnClickListener(mViewModel.skipForwardClickListener)

        currentSeekBar?.setOnSeekBarChangeListener(mViewModel.seekBarListener)

        CastRouteManager.INSTANCE.addListener(DevicesUpdateListener(this))
        // Shows the current route name right away instead of waiting for a route change.
        updateCastDeviceName()
    }

    override fun onStop() {
        button_playPause.setOnClickListener(null)
        button_close.setOnClickListener(null)
        button_stop.setOnClickListener(null)
        button_toggleMute.setOnClickListener(null)
        button_closeFormats.setOnClickListener(null)
        button_rew.setOnClickListener(null)
        button_rew_max.setOnClickListener(null)
        button_ffwd.setOnClickListener(null)
        button_ffwd_max.setOnClickListener(null)

        currentSeekBar?.setOnSeekBarChangeListener(null)

        CastRouteManager.INSTANCE.removeListener(DevicesUpdateListener(this))

        super.onStop()
    }

    /**
     * Copies the constraints from the chosen layout resource onto the existing layout_constraint,
     * so the views are repositioned without being inflated again. A null configuration falls back
     * to the portrait layout.
     */
    private fun updateLayout(configuration: Configuration?) {
        val constraintSet = ConstraintSet()
        val layoutId = if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            R.layout.activity_cast_double_pane
        } else R.layout.activity_cast

        constraintSet.clone(this, layoutId)
        constraintSet.applyTo(layout_constraint)
    }

    /**
     * A peek height of 0 combined with the collapsed state keeps the sheet fully off-screen until
     * toggleDimensionsSheet expands it.
     */
    private fun setupDimensionsSheet(recyclerView: RecyclerView) {
        mDimensionsSheetBehavior = BottomSheetBehavior.from(recyclerView)
        mDimensionsSheetBehavior.setPeekHeight(0)
        mDimensionsSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)

        mDimensionsAdapter = DimensionAdapter().apply {
            setItemClickCallback(ChromecastDimensionHandler(this@ChromecastActivity))
        }

        recyclerView.adapter = mDimensionsAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Disabled controls stay in place but are dimmed to 30 percent opacity.
     */
    fun setControlState(imageButton: View, enabled: Boolean) {
        imageButton.alpha = if (enabled) 1f else 0.3f
        imageButton.isEnabled = enabled
    }

    /**
     * Hides both bars and detaches the old listener, then picks the bar for the stream type. For
     * example, LIVESTREAM with duration 0 selects the dynamic bar but keeps it hidden, because
     * isSeekable becomes false.
     */
    fun updateSeekBars(type: StreamType, duration: Long) {
        isSeekable = duration > 0

        seekBar_dynamicControls.makeVisible(false)
        seekBar_staticControls.makeVisible(false)

        currentSeekBar?.setOnSeekBarChangeListener(null)

        currentSeekBar = when (type) {
            StreamType.LIVESTREAM, StreamType.STARTOVER -> seekBar_dynamicControls
            else -> seekBar_staticControls
        }

        currentSeekBar?.makeVisible(areControlsVisible() && isSeekable)

        currentSeekBar?.setOnSeekBarChangeListener(mViewModel.seekBarListener)
    }

    // Seek controls are only shown when the stream reports a positive duration
    private var isSeekable = true

    /**
     * Hidden controls use INVISIBLE so they keep their layout space. For example, with visible
     * true and isSeekable false, the play and title views appear while the rewind, forward and
     * time views stay invisible.
     */
    fun setControlsVisible(visible: Boolean) {
        mControlViews.forEach {
            when (visible) {
                true -> if (isSeekable) {
                    it.makeVisible(true)
                } else if (!mSeekControlViews.contains(it)) {
                    it.makeVisible(true)
                } else {
                    it.makeVisible(false, View.INVISIBLE)
                }
                false -> if (!visible) {
                    it.makeVisible(false, View.INVISIBLE)
                }
            }
        }
    }

    /**
     * Uses button_playPause, the first control, which setControlsVisible(true) shows whatever
     * isSeekable is, so it stands for the whole control group.
     */
    private fun areControlsVisible(): Boolean {
        return ViewVisibilityKt.isVisible(mControlViews.first())
    }

    val formatBuilder = StringBuilder()

    /**
     * Writes its output into formatBuilder using the device default locale.
     */
    val formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * The menu is rebuilt so the settings item disappears while the panel is shown and returns
     * when it closes.
     */
    fun setFormatsVisible(visible: Boolean) {
        layout_formats.makeVisible(visible)
        invalidateOptionsMenu()
    }

    /**
     * In portrait everything goes into the left list and right stays null, so the right adapter
     * receives null. In landscape video goes left while audio and subtitles go right. A section
     * header is added whenever its source list is non-null, even an empty one.
     */
    fun updateTrackLists() {
        val config = resources.configuration
        val left = LinkedList<TrackAdapter.TrackItem>()
        val right = if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinkedList<TrackAdapter.TrackItem>()
        } else {
            null
        }

        mViewModel.currentMedia.value?.let { mediaData ->

            mediaData.availableBitrateList?.let { list ->

                left.add(TrackAdapter.HeaderItem(getString(R.string.formats_video)))

                // Only the video entry that equals currentBitrate is marked selected; audio and
                // subtitle entries are always added unselected.
                val selectedBitrate = mViewModel.currentMedia.value?.currentBitrate

                list.forEach { bitrate ->
                    val selected = selectedBitrate != null && bitrate.value == selectedBitrate
                    val item = TrackAdapter.VideoTrackItem(SelectableValue(bitrate, selected))
                    left.add(item)
                }
            }
        }

        mViewModel.mediaList.value?.let { audioTracks ->
            if (right != null) {
                right.add(TrackAdapter.HeaderItem(getString(R.string.formats_audio)))
            } else {
                left.add(TrackAdapter.HeaderItem(getString(R.string.formats_audio)))
            }

            audioTracks.forEach {
                if (right != null) {
                    right.add(TrackAdapter.AudioTrackItem(SelectableValue(it, false)))
                } else {
                    left.add(TrackAdapter.AudioTrackItem(SelectableValue(it, false)))
                }
            }
        }

        mViewModel.episodeList.value?.let { subtitleTracks ->
            if (right != null) {
                right.add(TrackAdapter.HeaderItem(getString(R.string.formats_subtitles)))
            } else {
                left.add(TrackAdapter.HeaderItem(getString(R.string.formats_subtitles)))
            }

            subtitleTracks.forEach {
                if (right != null) {
                    right.add(TrackAdapter.SubtitleTrackItem(SelectableValue(it, false)))
                } else {
                    left.add(TrackAdapter.SubtitleTrackItem(SelectableValue(it, false)))
                }
            }
        }

        (recyclerView_leftPane.adapter as TrackAdapter).setItems(left)
        (recyclerView_rightPane.adapter as TrackAdapter).setItems(right)
    }

    /**
     * Both panes share the view model's bitrate listener. In portrait the left pane gets weight 2
     * and the right pane is made INVISIBLE, so it still holds its space next to the left pane.
     */
    private fun setupRecyclerViews() {
        val leftAdapter = TrackAdapter(this).apply { setBitrateListener(mViewModel.bitrateListener) }
        recyclerView_leftPane.adapter = leftAdapter

        (recyclerView_leftPane.layoutParams as LinearLayout.LayoutParams).weight =
            if (recyclerView_leftPane.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 1f else 2f

        val rightAdapter = TrackAdapter(this).apply { setBitrateListener(mViewModel.bitrateListener) }
        recyclerView_rightPane.adapter = rightAdapter

        val visible = recyclerView_rightPane.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        recyclerView_rightPane.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        // The divider follows the right pane, so it shows only in landscape.
        divider_recyclerViews.visibility = recyclerView_rightPane.visibility
    }

    /**
     * Each observer below is built with this activity and is bound to its lifecycle through
     * observe(this, ...).
     */
    private fun observePlayerState() {

        mViewModel.isForwardEnabled.observe(this, ChromecastRewindObserver(this))
        mViewModel.isRewindEnabled.observe(this, RewindMaxObserver(this))
        mViewModel.isPlayEnabled.observe(this, FastForwardObserver(this))
        mViewModel.isPauseEnabled.observe(this, FastForwardMaxObserver(this))
    }

    private fun observeStreamInfo() {
        mViewModel.isLoading.observe(this, MuteObserver(this))
    }

    private fun observeCastState() {
        mViewModel.volume.observe(this, PlaybackStateObserver(this))
    }

    private fun observePlaybackState() {
        mViewModel.playbackPosition.observe(this, SeekPositionObserver(this))
        mViewModel.progress.observe(this, ProgressTextObserver(this))
    }

    private fun observeDimensions() {
        mViewModel.dimensions.observe(this, DimensionsObserver(this))
    }

    private fun observeSelection() {
        mViewModel.eventLiveData.observe(this, PlayerStateObserver(this))
        mViewModel.closeController.observe(this, ReloadObserver(this))
        mViewModel.selectedProgram.observe(this, ProgramObserver(this))
    }

    private fun observeMediaData() {
        mViewModel.currentMedia.observe(this, MediaDataObserver(this))
    }

    /**
     * Returned by getListener; built with this activity.
     */
    private var languageListener: Listener = ChromecastLanguageListener(this)

    fun updateCastDeviceName() {
        // Falls back to a fixed text when CastRouteManager has no selected route.
        textView_castDevice.text = CastRouteManager.INSTANCE.selectedRoute?.name ?: "NOT CONNECTED"
    }

    /**
     * A null or empty list only hides the menu item and leaves the adapter's previous items
     * unchanged.
     */
    fun updateDimensionsMenu() {
        val list = mViewModel.dimensions.value

        if (list == null || list.isEmpty()) {
            dimensionsMenuItem?.isVisible = false
            return
        }

        dimensionsMenuItem?.isVisible = true
        mDimensionsAdapter.setItems(list)
    }

    /**
     * An expanded sheet is hidden, and any other state, collapsed or hidden, expands it.
     */
    fun toggleDimensionsSheet() {
        val visible = mDimensionsSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED

        mDimensionsSheetBehavior.state = if (visible) {
            BottomSheetBehavior.STATE_HIDDEN
        } else BottomSheetBehavior.STATE_EXPANDED

        (recyclerView_dimensions.parent as ViewGroup).invalidate()
    }

    companion object {

        /**
         * Starts the activity without extras, so the when block in onCreate matches no branch and
         * no play method is called.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, ChromecastActivity::class.java))
        }
    }
}
