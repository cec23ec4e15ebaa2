/*
 * Drives the player screen's controls: toolbar actions, two bottom sheets (cast devices and
 * dimensions), a description overlay, an error dialog and the picture-in-picture action. The base
 * player fragment calls the overridden hooks, and the view model's LiveData streams push state
 * into the toolbar and sheets. Observers are registered in onViewCreated and removed in
 * onDestroyView, with the fragment itself as owner. The sheet behaviors and adapters are set up in
 * onCustomContainerCreated, and the back-press, pause and resume paths use them. Java observers
 * and listeners in this package reach the private state through the companion's static accessors.
 */
package cz.o2.o2tw.player.controls

import android.annotation.TargetApi
import android.app.PendingIntent
import android.app.RemoteAction
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Toast
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.afollestad.materialdialogs.MaterialDialog
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.o2.o2tv.player.PlayerFragment
import cz.pelvalin.o2.o2tv.player.control.CrossWatchManager2
import cz.pelvalin.o2.o2tv.player.control.StreamResolver
import cz.pelvalin.o2.o2tv.player.error.TrackSelectionException
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.viewmodels.PlayerViewModel
import cz.o2.o2tw.R
import cz.o2.o2tw.activities.player.O2PlayerActivity
import cz.o2.o2tw.adapters.DimensionAdapter
import cz.o2.o2tw.adapters.RemoteDeviceAdapter
import cz.o2.o2tw.core.managers.CrossWatchManager
import cz.o2.o2tw.core.managers.PlaybackStreamManager
import cz.o2.o2tw.core.models.Settings
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.models.view.remote.RemoteDevice
import cz.o2.o2tw.core.viewmodels.O2PlayerFragmentViewModel
import cz.o2.o2tw.keyboard.ViewVisibilityKt
import cz.o2.o2tw.payment.DialogFactory
import cz.o2.o2tw.utils.TextFormatter

/**
 * Player fragment whose base class supplies the view model, toolbar and playback; this subclass
 * adds the controls, and its host context must implement PlayerCallbacks.
 */
class PlayerControlsFragment : PlayerFragment() {

  /**
   * The sheet behaviors and adapters are lateinit and only set by the setup methods, so calling
   * back press, pause or resume before onCustomContainerCreated throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var mRemoteDevicesSheetBehavior: BottomSheetBehavior<View>
  private lateinit var mDimensionsSheetBehavior: BottomSheetBehavior<View>
  private lateinit var mRemoteDevicesAdapter: RemoteDeviceAdapter
  private lateinit var mDimensionsAdapter: DimensionAdapter

  /**
   * Non-null only between onAttach and onDetach, so every use goes through a safe call.
   */
  private var callbacks: PlayerCallbacks? = null
  /**
   * The cast holds because createViewModel always builds O2PlayerFragmentViewModel. A null from
   * peekViewModelOrNull makes this cast throw rather than return null.
   */
  private val o2ViewModel
    get() = peekViewModelOrNull() as O2PlayerFragmentViewModel
  private var castMenuItem: MenuItem? = null
  private var dimensionsMenuItem: MenuItem? = null

  /**
   * Built lazily once and then reused, so repeated track selection errors share one dialog.
   */
  private var errorDialog: MaterialDialog? = null

  /**
   * Ignores the requested class, so the base fragment always gets the O2 view model that
   * o2ViewModel casts to.
   */
  override fun <T : PlayerViewModel> createViewModel(vmClass: Class<T>): PlayerViewModel = super.createViewModel(O2PlayerFragmentViewModel::class.java)

  override fun onToolbarCreated(toolbar: Toolbar) {
    super.onToolbarCreated(toolbar)
    toolbar.inflateMenu(R.menu.menu_o2_player)
    castMenuItem = toolbar.menu.findItem(R.id.action_cast).also {
      it.title = L.getString("remote.chromecast.title")
    }
    dimensionsMenuItem = toolbar.menu.findItem(R.id.action_multidimension).also {
      it.title = L.getString("detail.program.dimensions.title")
    }
    toolbar.menu.findItem(R.id.action_description).also {
      it.title = L.getString("menu.action.description")
      // Decided once, when the toolbar is built: a null stream, missing extras or blank
      // description all hide the item.
      it.isVisible = !o2ViewModel.streamInfo.value?.extras?.get("description").isNullOrEmpty()
    }
  }

  override fun onToolbarItemSelected(item: MenuItem?): Boolean {
    // Each handled item returns true to consume the click. Unknown or null items fall through to
    // the base class.
    when (item?.itemId) {
      R.id.action_cast -> {
        observeViewModel()
        o2ViewModel.refreshRemoteDevice()
        return true
      }
      R.id.action_multidimension -> {
        observeViewModel()
        o2ViewModel.fireResetEvent()
        return true
      }
      R.id.action_description -> {
        observeViewModel()
        requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_description).visibility = View.VISIBLE
        return true
      }
      else -> return super.onToolbarItemSelected(item)
    }
  }

  override fun onCustomContainerCreated(inflater: LayoutInflater, container: FrameLayout?) {
    // Both sheets are wired before the layout is attached, so their behaviors exist once the
    // container shows them.
    val layout = inflater.inflate(R.layout.layout_custom_player_container, container, false) ?: return
    // The description overlay swallows touches so they do not reach the player below it
    layout.findViewById<ConstraintLayout>(R.id.constraintLayout_description).setOnTouchListener { _, _ -> true }
    setupRemoteDevicesSheet(layout.findViewById(R.id.recyclerView_remoteDevices))
    setupDimensionsSheet(layout.findViewById(R.id.recyclerView_dimensions))
    container?.addView(layout)
  }

  /**
   * Back closes one layer per press, in priority order: expanded device sheet, expanded dimensions
   * sheet, visible description, and only then the base handling.
   */
  override fun handleBackPress(): Boolean = when {
    mRemoteDevicesSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED -> {
      toggleRemoteDevicesSheet()
      true
    }
    mDimensionsSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED -> {
      toggleDimensionsSheet()
      true
    }
    ViewVisibilityKt.isVisible(requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_description)) -> {
      requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_description).visibility = View.GONE
      true
    }
    else -> super.handleBackPress()
  }

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    // Fails fast when the host does not implement PlayerCallbacks, so later safe calls only skip
    // after detach.
    callbacks = context as? PlayerCallbacks ?: throw IllegalStateException("Activity must implement ${PlayerCallbacks::class.java}")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<ImageButton>(R.id.button_closeDescription).setOnClickListener {
      requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_description).visibility = View.GONE
    }
    observeStreamChanges()
    observeRecordState()
    observeFlags()
    observePipState()
    observeDimensions()
  }

  /**
   * Observers were added with the fragment, not the view, as owner, so they outlive the view.
   * Removing them here keeps a recreated view from stacking a second set on each LiveData.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    peekViewModelOrNull().streamInfo.removeObservers(this)
    o2ViewModel.pvrProgramsData.removeObservers(this)
    o2ViewModel.retryEvent.removeObservers(this)
    o2ViewModel.resetEvent.removeObservers(this)
    o2ViewModel.hasTimeShiftData.removeObservers(this)
    o2ViewModel.castingData.removeObservers(this)
    o2ViewModel.loadingData.removeObservers(this)
    o2ViewModel.selectedIndex.removeObservers(this)
    o2ViewModel.selectedProgram.removeObservers(this)
    o2ViewModel.selectedRemoteDevice.removeObservers(this)
    o2ViewModel.remoteDevicesData.removeObservers(this)
    o2ViewModel.dimensionsData.removeObservers(this)
  }

  override fun onDetach() {
    super.onDetach()
    callbacks = null
  }

  override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
    super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    if (isInPictureInPictureMode) {
      // On entering picture-in-picture the single action shows pause with control type 2, matching
      // a stream that is playing.
      observeViewModel()
      addPipAction(R.drawable.ic_media_pause_dark, L.getString("player.pip.mode.play") ?: "", 2, 2)
    }
  }

  override fun onStart() {
    super.onStart()
    // Registered only while started and only when the view model supplies a receiver, so PiP
    // control broadcasts reach it between onStart and onStop.
    if (o2ViewModel.receiver != null) {
      try {
        activity?.registerReceiver(o2ViewModel.receiver, IntentFilter("action_media_control"))
      } catch (e: Exception) {
        // Failures to register or unregister are logged and swallowed; for example, unregistering
        // a receiver that was never registered throws IllegalArgumentException.
        e.printStackTrace()
      }
    }
  }

  override fun onStop() {
    super.onStop()
    if (o2ViewModel.receiver != null) {
      try {
        activity?.unregisterReceiver(o2ViewModel.receiver)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun onError(error: Throwable?) {
    super.onError(error)
    // Only two error families get handling beyond the base class: track selection failures open
    // the dialog, and an ExoPlaybackException caused by an HTTP status error or by falling behind
    // the live window reloads the stream and shows a toast. Other causes get no extra handling.
    when {
      error is TrackSelectionException -> showErrorDialog()
      error is ExoPlaybackException -> when {
        error.cause is HttpDataSource.InvalidResponseCodeException || error.cause is BehindLiveWindowException -> {
          reloadStream()
          Toast.makeText(context, L.getString("player.error.unable_to_play_default"), Toast.LENGTH_LONG).show()
        }
      }
    }
  }

  override fun isLiveStream(): Boolean {
    return Settings.INSTANCE.getBoolean(R.string.profile_key_play_on_wifi_only, true)
  }

  override fun getPlaybackOptions(): CrossWatchManager2 {
    // Needs an attached activity; the !! throws if the fragment is detached.
    return CrossWatchManager(activity!!.applicationContext, 10L)
  }

  override fun getPlaybackConfig(): StreamResolver {
    // Needs an attached context; the !! throws otherwise.
    return PlaybackStreamManager(context!!)
  }

  override fun pausePlayback() {
    // While paused, the PiP action shows play with control type 1. Request codes differ per type,
    // so the two PendingIntents stay separate instead of one overwriting the other's extras.
    addPipAction(R.drawable.ic_play_arrow_white, L.getString("player.pip.mode.pause") ?: "", 1, 1)
    // Both sheets are hidden on every pause or resume, so no sheet stays open over the changed
    // playback.
    mRemoteDevicesSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    mDimensionsSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    super.pausePlayback()
  }

  override fun resumePlayback() {
    addPipAction(R.drawable.ic_media_pause_dark, L.getString("player.pip.mode.play") ?: "", 2, 2)
    mRemoteDevicesSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    mDimensionsSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    super.resumePlayback()
  }

  private fun observeStreamChanges() {
    // The record button depends on both the stream and the PVR data, so both streams refresh it.
    peekViewModelOrNull().streamInfo.observe(this, Observer { updateRecordButton() })
    // Fills the description overlay and the program's day line.
    peekViewModelOrNull().streamInfo.observe(this, DescriptionObserver<MediaStream>(this))
  }

  private fun observeRecordState() {
    o2ViewModel.pvrProgramsData.observe(this, Observer { updateRecordButton() })
  }

  private fun observeFlags() {
    // The cast action (not connected) and a device pick fire retryEvent; the dimensions action
    // fires resetEvent.
    o2ViewModel.retryEvent.observe(this, Observer { toggleRemoteDevicesSheet() })
    o2ViewModel.resetEvent.observe(this, Observer { toggleDimensionsSheet() })
    // Time-shift availability controls both the cast item's visibility and the record button, so
    // one change updates both.
    o2ViewModel.hasTimeShiftData.observe(this, Observer { updateCastButton() })
    o2ViewModel.hasTimeShiftData.observe(this, Observer { updateRecordButton() })
    // A recordable program (one with a recording source) shows the record action; it is disabled
    // while a recording is being added.
    o2ViewModel.castingData.observe(this, FirstFlagObserver<Boolean>(this))
    o2ViewModel.loadingData.observe(this, SecondFlagObserver<Boolean>(this))
    // The picture-in-picture action's control type: 1 resumes, 2 pauses.
    o2ViewModel.selectedIndex.observe(this, PlayerStateObserver<Int>(this))
    // A picked program is handed to the host to play from time 0; a null value is ignored.
    o2ViewModel.selectedProgram.observe(this, Observer { program -> program?.let { callbacks?.playProgram(it, 0L) } })
    // A chosen cast device takes the playback over at the current position.
    o2ViewModel.selectedRemoteDevice.observe(this, ChromecastPositionObserver<RemoteDevice>(this))
  }

  private fun observePipState() {
    // Each new device list replaces the adapter's items; a null list leaves the old items shown.
    o2ViewModel.remoteDevicesData.observe(this, Observer { devices -> devices?.let { mRemoteDevicesAdapter.setItems(it) } })
  }

  private fun observeDimensions() {
    o2ViewModel.dimensionsData.observe(this, Observer { updateDimensions() })
  }

  private fun updateRecordButton() {
    // Does nothing without a context. A non-null data value on the PVR program means a recording
    // exists, so the action turns red and calls pauseEpg; otherwise the default colour calls
    // startEpg.
    context?.let {
      val actionResource: CharSequence?
      val actionColorResource: Int
      val listener: View.OnClickListener
      when {
        o2ViewModel.pvrProgramsData.value?.data != null -> {
          actionResource = TextFormatter.buildIconLabel(it, L.getString("detail.remove.record.button"), R.drawable.ic_recorded_white, iconAtEnd = false)
          actionColorResource = ContextCompat.getColor(it, R.color.playerActionButtonTypeRed)
          listener = View.OnClickListener { o2ViewModel.pauseEpg() }
        }
        else -> {
          actionResource = TextFormatter.buildIconLabel(it, L.getString("detail.record.button"), R.drawable.ic_recorded_white, iconAtEnd = false)
          actionColorResource = ContextCompat.getColor(it, R.color.playerActionButtonTypeDefault)
          listener = View.OnClickListener { o2ViewModel.startEpg() }
        }
      }
      setToolbarAction(actionResource, listener, actionColorResource)
    }
  }

  private fun updateCastButton() {
    castMenuItem?.let {
      // Shown only when hasTimeShiftData is exactly true; null or false hides it. A visible item
      // gets the connected icon only when currentSessionIsActiveData is true.
      it.isVisible = o2ViewModel.hasTimeShiftData.value == true
      if (it.isVisible) {
        val context = context!!
        it.icon = ContextCompat.getDrawable(context, if (o2ViewModel.currentSessionIsActiveData.value == true) R.drawable.ic_cast_connected_white_24dp else R.drawable.ic_cast_white_24dp)
      }
    }
  }

  private fun updateDimensions() {
    val dimensions = o2ViewModel.dimensionsData.value
    // Null or empty data hides the menu item but leaves the adapter's previous items in place. For
    // example, a list of 3 shows the item and loads all 3.
    if (dimensions != null && dimensions.isNotEmpty()) {
      dimensionsMenuItem?.isVisible = true
      mDimensionsAdapter.setItems(dimensions)
    } else {
      dimensionsMenuItem?.isVisible = false
    }
  }

  private fun reloadStream() {
    // The stream is read before skipForward. If there was one, it is replayed with a freshly built
    // config and options; if it is null, only skipForward runs.
    val playable = peekViewModelOrNull().streamInfo.value
    peekViewModelOrNull().skipForward()
    if (playable != null) {
      peekViewModelOrNull().play(playable, getPlaybackConfig(), getPlaybackOptions(), isLiveStream())
    }
  }

  private fun showErrorDialog() {
    if (errorDialog == null) {
      // As in the preview player: the positive button plays on without the Wi-Fi-only restriction
      // (a reload with it kept failed again at once), the negative one closes the player.
      errorDialog = DialogFactory.instance.createWifiRestrictionDialog(context!!).apply {
        onNegative(FinishOnConfirmListener(this@PlayerControlsFragment))
        onPositive(ProgramReloadConfirmListener(this@PlayerControlsFragment))
      }.build()
    }
    // Skips showing when already on screen, so errors arriving while it is open do not stack.
    if (!errorDialog!!.isShowing) {
      errorDialog!!.show()
    }
  }

  private fun setupDimensionsSheet(recyclerView: RecyclerView) {
    mDimensionsSheetBehavior = BottomSheetBehavior.from(recyclerView)
    // A peek height of 0 with the collapsed state keeps the sheet off screen until a toggle
    // expands it.
    mDimensionsSheetBehavior.peekHeight = 0
    mDimensionsSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    mDimensionsAdapter = DimensionAdapter()
    // A tapped dimension goes straight to the view model; the sheet stays as it is.
    mDimensionsAdapter.setItemClickCallback { dimension -> o2ViewModel.selectDimension(dimension) }
    recyclerView.adapter = mDimensionsAdapter
    recyclerView.layoutManager = LinearLayoutManager(context)
  }

  private fun setupRemoteDevicesSheet(recyclerView: RecyclerView) {
    mRemoteDevicesSheetBehavior = BottomSheetBehavior.from(recyclerView)
    mRemoteDevicesSheetBehavior.peekHeight = 0
    mRemoteDevicesSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    mRemoteDevicesAdapter = RemoteDeviceAdapter()
    mRemoteDevicesAdapter.setItemClickCallback { device -> o2ViewModel.onRemoteDeviceChanged(device) }
    recyclerView.adapter = mRemoteDevicesAdapter
    recyclerView.layoutManager = LinearLayoutManager(context)
  }

  private fun toggleDimensionsSheet() {
    // An expanded sheet closes. Otherwise it expands, and an expanded device sheet is closed
    // first. That nested toggle sees the device sheet expanded and only hides it, so the two
    // toggles never recurse back into each other.
    val newState = if (mDimensionsSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
      BottomSheetBehavior.STATE_HIDDEN
    } else {
      // Only one sheet is expanded at a time
      if (mRemoteDevicesSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
        // Brought to front before the other sheet closes, so the sheet being opened draws above
        // it. The parent is invalidated below to redraw after the order change.
        requireView().findViewById<RecyclerView>(R.id.recyclerView_dimensions).bringToFront()
        toggleRemoteDevicesSheet()
      }
      BottomSheetBehavior.STATE_EXPANDED
    }
    mDimensionsSheetBehavior.state = newState
    (requireView().findViewById<RecyclerView>(R.id.recyclerView_remoteDevices).parent as ViewGroup).invalidate()
  }

  private fun toggleRemoteDevicesSheet() {
    // Mirrors toggleDimensionsSheet: for example, with dimensions expanded, a device toggle raises
    // the device list, hides dimensions through the nested call, then expands itself.
    val newState = if (mRemoteDevicesSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
      BottomSheetBehavior.STATE_HIDDEN
    } else {
      // Only one sheet is expanded at a time
      if (mDimensionsSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView_remoteDevices).bringToFront()
        toggleDimensionsSheet()
      }
      BottomSheetBehavior.STATE_EXPANDED
    }
    mRemoteDevicesSheetBehavior.state = newState
    (requireView().findViewById<RecyclerView>(R.id.recyclerView_dimensions).parent as ViewGroup).invalidate()
  }

  @TargetApi(Build.VERSION_CODES.O)
  private fun addPipAction(@DrawableRes icon: Int, title: String, actionType: Int, requestCode: Int) {
    // The annotation does not guard at runtime; this check makes the method a no-op below Android
    // O, where RemoteAction and PiP params are missing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    // The list always holds one action, so each call replaces whatever PiP action was set before.
    val params = ArrayList<RemoteAction>()
    // Broadcast on the action the registered receiver filters for, carrying the control type that
    // tells it which command was pressed.
    val pendingIntent = PendingIntent.getBroadcast(context, requestCode, Intent("action_media_control").putExtra("extra_control_type", actionType), 0)
    val remoteAction = RemoteAction(Icon.createWithResource(context, icon), title, title, pendingIntent)
    params.add(remoteAction)
    (activity as? O2PlayerActivity)?.also {
      it.setPictureInPictureParams(
        it.createPipParams()
            .setActions(params)
            .build())
    }
  }

  /**
   * Implemented by the host context; the fragment hands program picks and seeks to it.
   */
  interface PlayerCallbacks {
    fun seekTo(time: Long)
    fun playProgram(program: Program, time: Long)
  }

  companion object {
    /**
     * Static bridges exposing private fields and methods; each simply forwards to the given
     * fragment.
     */
    @JvmStatic fun getCallbacks(fragment: PlayerControlsFragment) = fragment.callbacks

    @JvmStatic fun peekO2ViewModel(fragment: PlayerControlsFragment) = fragment.o2ViewModel

    // For the Java observers and listeners of this package.
    @JvmStatic fun getRemoteDevicesAdapter(fragment: PlayerControlsFragment) = fragment.mRemoteDevicesAdapter

    @JvmStatic fun onDimensionsChanged(fragment: PlayerControlsFragment) = fragment.updateDimensions()

    @JvmStatic fun onCastStateChanged(fragment: PlayerControlsFragment) = fragment.updateCastButton()

    @JvmStatic fun onRecordButtonChanged(fragment: PlayerControlsFragment) = fragment.updateRecordButton()

    @JvmStatic fun onRemoteSheetToggled(fragment: PlayerControlsFragment) = fragment.toggleRemoteDevicesSheet()

    @JvmStatic fun onDimensionsSheetToggled(fragment: PlayerControlsFragment) = fragment.toggleDimensionsSheet()

    @JvmStatic fun handleStringCall(fragment: PlayerControlsFragment, subtitle: String?) = fragment.setToolbarSubtitle(subtitle)

    @JvmStatic fun setToolbarAction(fragment: PlayerControlsFragment, enabled: Boolean?, visible: Boolean?) =
        fragment.setToolbarAction(enabled = enabled, visible = visible)

    /**
     * Packs the stream as a Serializable and the auto-play flag into the fragment arguments, so
     * they survive fragment re-creation.
     */
    fun newInstance(stream: MediaStream, isAutoPlay: Boolean): PlayerControlsFragment {
      return PlayerControlsFragment().apply {
        arguments = Bundle().apply {
          putSerializable("stream", stream)
          putBoolean("auto_play", isAutoPlay)
        }
      }
    }
  }
}
