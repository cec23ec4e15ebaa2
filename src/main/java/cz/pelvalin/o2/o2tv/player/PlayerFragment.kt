/*
 * Hosts a video player view, a toolbar and a formats panel with two track lists, and keeps them in
 * step with a shared view model. onCreateView inflates the layout and lets subclasses extend the
 * toolbar and a custom container. onViewCreated then registers six observers on view-model sources
 * and wires the listeners and one TrackAdapter per pane. updateTracks puts video bitrates in the
 * left pane. In landscape, audio and subtitle entries go to the right pane; otherwise everything
 * stays on the left, and rotation or picture-in-picture rebuilds the lists. onDestroyView detaches
 * the player, adapters, listeners and observers.
 */
package cz.pelvalin.o2.o2tv.player

import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.annotation.ColorInt
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import cz.pelvalin.o2.o2tv.player.tracks.TrackAdapter
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.model.TrackFormats
import cz.pelvalin.o2.o2tv.player.widget.O2TvPlayerView
import java.util.LinkedList

/**
 * Open so subclasses can extend the toolbar, the custom container, back handling and playback
 * control through the open and protected members below.
 */
open class PlayerFragment : BasePlayerFragment() {

    companion object {
        /**
         * Create a new instance of player fragment with parameters
         *
         * @param stream configuration of a video stream
         * @param autoPlay whether to start at playing state
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun newInstance(stream: MediaStream, autoPlay: Boolean) = PlayerFragment().apply {
            // putSerializable takes a Serializable, so MediaStream must implement it; the flag is
            // stored beside it under "auto_play".
            arguments = Bundle().also {
                it.putSerializable("stream", stream)
                it.putBoolean("auto_play", autoPlay)
            }
        }
    }

    /**
     * Builds both pane lists from scratch on every call. For example, in landscape with 3
     * bitrates, 2 audio locales and no subtitles, the left pane gets 4 items (header plus 3) and
     * the right pane gets 3. In portrait the left pane gets all 7. With null formats, the left
     * list is empty and the right list is empty in landscape or null in portrait.
     */
    fun updateTracks(formats: TrackFormats?) {
        val orientation = resources.configuration.orientation

        val leftItems = LinkedList<TrackAdapter.Item>()
        // A null right list marks portrait: each add below falls back to the left list through the
        // elvis operator.
        val rightItems = if (orientation == Configuration.ORIENTATION_LANDSCAPE) LinkedList<TrackAdapter.Item>() else null

        formats?.videoBitrates?.let {
            leftItems.add(TrackAdapter.HeaderItem(getString(StringResIds.formats_video)))
            for (bitrate in it) leftItems.add(TrackAdapter.BitrateItem(bitrate))
        }

        formats?.audioLocales?.let {
            // LinkedList.add returns true, so the elvis fallback runs only when rightItems is
            // null, never as a second add.
            rightItems?.add(TrackAdapter.HeaderItem(getString(StringResIds.formats_audio))) ?: leftItems.add(TrackAdapter.HeaderItem(getString(StringResIds.formats_audio)))
            for (locale in it) rightItems?.add(TrackAdapter.AudioItem(locale)) ?: leftItems.add(TrackAdapter.AudioItem(locale))
        }

        formats?.subtitleLocales?.let {
            rightItems?.add(TrackAdapter.HeaderItem(getString(StringResIds.formats_subtitles))) ?: leftItems.add(TrackAdapter.HeaderItem(getString(StringResIds.formats_subtitles)))
            for (locale in it) rightItems?.add(TrackAdapter.SubtitleItem(locale)) ?: leftItems.add(TrackAdapter.SubtitleItem(locale))
        }

        // The adapters are attached in onViewCreated and cleared in onDestroyView. This method
        // therefore needs a live view with adapters set, or requireView or the non-null cast
        // fails.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView_leftPane).run {
            (adapter as TrackAdapter).setItems(leftItems)
        }
        // In portrait this pane receives null, while onViewCreated and onConfigurationChanged make
        // it INVISIBLE.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView_rightPane).run {
            (adapter as TrackAdapter).setItems(rightItems)
        }
    }

    /**
     * Showing the formats panel hides the settings menu item, and hiding the panel shows the item
     * again; the safe call skips a menu that lacks the item.
     */
    fun updateFormatsVisibility(visible: Boolean) {
        requireView().findViewById<FrameLayout>(ViewIds.layout_formats).run {
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
        requireView().findViewById<Toolbar>(ViewIds.toolbar).run {
            menu.findItem(ViewIds.menu_settings)?.apply {
                isVisible = !visible
            }
        }
    }

    /**
     * Writes into a TextView placed inside the toolbar, not into the Toolbar's own title.
     */
    fun showTitle(title: String?) {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).let { toolbar ->
            toolbar.findViewById<TextView>(ViewIds.textView_title).text = title
        }
    }

    /**
     * Each observe method attaches one observer, built with this fragment, to one view-model
     * source, with the fragment as owner. onViewCreated calls all six, and onDestroyView removes
     * them.
     */
    private fun observeFormats() {
        viewModel.streamInfo.observe(this, StreamObserver<Any>(this))
    }

    private fun observeControls() {
        viewModel.isReloading.observe(this, FlagObserver<Any>(this))
    }

    private fun observeLive() {
        viewModel.isPlaying.observe(this, LoadingProgressObserver<Any>(this))
    }

    private fun observeStreamState() {
        viewModel.player.observe(this, PlayerObserver<Any>(this))
    }

    private fun observeTitle() {
        viewModel.isLoading.observe(this, FinishObserver<Any>(this))
    }

    private fun observeTracks() {
        viewModel.streamStates.observe(this, StateObserver<Any>(this))
    }

    /**
     * Re-reads the current value of streamStates; a null value empties the lists as described for
     * updateTracks.
     */
    private fun refreshTracks() {
        updateTracks(viewModel.streamStates.value)
    }

    /**
     * Holds the visibility requested through setToolbarAction, so it can be resolved again against
     * the current orientation.
     */
    private var toolbarActionVisible = false
    /**
     * The button is shown only when requested and in landscape. For example, a request for visible
     * in portrait gives GONE, and a later rotation to landscape turns it VISIBLE through
     * onConfigurationChanged.
     */
    private fun updateToolbarActionVisibility() {
        if (toolbarActionVisible) {
            val orientation = resources.configuration.orientation
            requireView().findViewById<Toolbar>(ViewIds.toolbar).findViewById<Button>(ViewIds.button_toolbarAction).visibility =
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE
        } else {
            requireView().findViewById<Toolbar>(ViewIds.toolbar).findViewById<Button>(ViewIds.button_toolbarAction).visibility = View.GONE
        }
    }

    /**
     * Called when the [Toolbar] is initialized.
     * Subclasses should add their own items to [Menu] and handle accordingly.
     */
    @CallSuper
    open fun onToolbarCreated(toolbar: Toolbar) {
        // The inflated menu holds menu_settings, which updateFormatsVisibility and
        // onToolbarItemSelected look up, so overrides must call super.
        toolbar.inflateMenu(PlayerMenuIds.menu_player)
    }

    /**
     * Called when this fragment is created, immediately after inflating layout [FrameLayout].
     *
     * Subclasses should add the custom interface components to the [FrameLayout].
     */
    open fun onCustomContainerCreated(inflater: LayoutInflater, layout: FrameLayout?) {
        // do nothing
    }

    /**
     * Set Toolbar right button.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected fun setToolbarAction(
        text: CharSequence? = null,
        listener: View.OnClickListener? = null,
        @ColorInt color: Int? = null,
        enabled: Boolean? = null,
        visible: Boolean? = null
    ) {
        // Each non-null argument is applied on its own and a null one leaves that property
        // unchanged, so callers pass only what they change.
        text?.let {
            requireView().findViewById<Toolbar>(ViewIds.toolbar).findViewById<Button>(ViewIds.button_toolbarAction).apply {
                this.text = it
            }
        }
        listener?.let {
            requireView().findViewById<Toolbar>(ViewIds.toolbar).findViewById<Button>(ViewIds.button_toolbarAction).apply {
                setOnClickListener(it)
            }
        }
        // mutate() gives this button its own drawable state, so the new color does not spread to
        // other views that share the drawable; the cast requires a GradientDrawable background.
        color?.let {
            requireView().findViewById<Toolbar>(ViewIds.toolbar).findViewById<Button>(ViewIds.button_toolbarAction).run {
                (background.mutate() as GradientDrawable).apply {
                    this.setColor(it)
                    invalidateSelf()
                }
            }
        }
        enabled?.let {
            requireView().findViewById<Toolbar>(ViewIds.toolbar).findViewById<Button>(ViewIds.button_toolbarAction).apply {
                isEnabled = it
                // A disabled button is drawn at 60% opacity.
                alpha = if (it) 1f else 0.6f
            }
        }
        visible?.let {
            // Visibility is only recorded here; updateToolbarActionVisibility decides GONE or
            // VISIBLE from the orientation.
            toolbarActionVisible = it
            updateToolbarActionVisibility()
        }
    }

    /**
     * Set Toolbar center subtitle.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected fun setToolbarSubtitle(subtitle: String?) {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).let { toolbar ->
            toolbar.findViewById<TextView>(ViewIds.textView_subtitle).text = subtitle
        }
    }

    /**
     * Called when an [item] in the Toolbar menu was selected.
     * Return true to consume this click and prevent others from executing.
     * You can return false to allow normal menu processing to proceed, as well as handle additional clicks.
     *
     * @param item the selected item
     * @return `true` if the click was consumed here, `false` otherwise.
     *
     * @see android.support.v7.widget.Toolbar.OnMenuItemClickListener
     */
    @CallSuper
    open fun onToolbarItemSelected(item: MenuItem?): Boolean {
        // The settings item toggles the reloading flag, with null counted as false so the first
        // tap sets it true. It then rebuilds the track lists and hides itself until
        // updateFormatsVisibility(false) shows it again.
        when (item?.itemId) {
            ViewIds.menu_settings -> {
                viewModel.setReloading(!(viewModel.isReloading.value ?: false))
                refreshTracks()
                item.isVisible = false
                return true
            }
            else -> return false
        }
    }

    /** Pauses the [O2TvPlayerView], if the view exists. */
    @Suppress("MemberVisibilityCanBePrivate")
    protected fun observeViewModel() = view?.findViewById<O2TvPlayerView>(ViewIds.playerView)?.pause()

    /** Returns whether the back press was consumed. */
    open fun handleBackPress(): Boolean {
        // The press is consumed only while the reloading flag is true, and consuming it clears the
        // flag; false or null passes it on.
        return if (viewModel.isReloading.value == true) {
            viewModel.setReloading(false)
            true
        } else {
            false
        }
    }

    /** Pauses playback in the view model and in the player view. */
    open fun pausePlayback() {
        // The view model is paused first, then observeViewModel pauses the player view, doing
        // nothing if no view exists.
        viewModel.pause()
        observeViewModel()
    }

    /** Resumes playback in the view model. */
    open fun resumePlayback() {
        viewModel.resume()
    }

    /**
     * Both listeners are created with the fragment, attached to the toolbar in onViewCreated and
     * detached in onDestroyView.
     */
    private val menuItemListener = ToolbarMenuListener(this)

    private val navigationListener = NavigationClickListener(this)

    /**
     * A null configuration skips all re-layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        newConfig?.let {
            requireView().findViewById<O2TvPlayerView>(ViewIds.playerView)?.run {
                setOrientation(it.orientation)
            }
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView_rightPane).run {
                // INVISIBLE rather than GONE keeps the right pane's place in the layout while it
                // is hidden in portrait.
                visibility = if (it.orientation == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.INVISIBLE
            }
            // The left pane's weight is 1 in landscape and 2 otherwise, the same values used in
            // onViewCreated.
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView_leftPane).let { leftPane ->
                (leftPane.layoutParams as LinearLayout.LayoutParams).weight =
                    if (it.orientation == Configuration.ORIENTATION_LANDSCAPE) 1f else 2f
            }
            // The divider copies the right pane's visibility, so it shows only when both panes are
            // shown.
            requireView().findViewById<View>(ViewIds.divider_recyclerViews).visibility =
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView_rightPane).visibility
            // The layout is adjusted first, then the items are redistributed for the new
            // orientation and the toolbar button is re-evaluated.
            refreshTracks()
            updateToolbarActionVisibility()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The non-null assertion requires a container. attachToRoot is false because the
        // fragment's view is attached by the fragment framework.
        val root = inflater.inflate(LayoutIds.fragment_player, container!!, false)

        // Both hooks run before onViewCreated, so subclass additions exist before listeners and
        // adapters are wired.
        root.findViewById<Toolbar>(ViewIds.toolbar).run {
            onToolbarCreated(this)
        }
        root.findViewById<FrameLayout>(ViewIds.custom_container).run {
            onCustomContainerCreated(inflater, this)
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The view is detached from its player and the pane adapters are dropped, so the views no
        // longer reference them.
        requireView().findViewById<O2TvPlayerView>(ViewIds.playerView).run {
            setPlayer(null)
        }

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView_leftPane).run {
            adapter = null
        }

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView_rightPane).run {
            adapter = null
        }

        requireView().findViewById<Toolbar>(ViewIds.toolbar).run {
            setOnMenuItemClickListener(null)
            setNavigationOnClickListener(null)
        }

        // These are the same six sources observed in onViewCreated.
        viewModel.let {
            it.player.removeObservers(this)
            it.isPlaying.removeObservers(this)
            it.streamStates.removeObservers(this)
            it.streamInfo.removeObservers(this)
            it.isLoading.removeObservers(this)
            it.isReloading.removeObservers(this)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Entering picture-in-picture clears the reloading flag and empties both lists. Leaving it
        // rebuilds them from the current states; the view checks cover a change that arrives
        // without a view.
        if (isInPictureInPictureMode) {
            viewModel.setReloading(false)
            if (view != null) updateTracks(null)
        } else if (view != null) {
            refreshTracks()
        }
        // The playback controller is turned off while in picture-in-picture and back on after.
        view?.findViewById<O2TvPlayerView>(ViewIds.playerView)?.setUseController(!isInPictureInPictureMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before the views below are configured.
        observeStreamState()
        observeLive()
        observeTracks()
        observeFormats()
        observeTitle()
        observeControls()

        view.findViewById<O2TvPlayerView>(ViewIds.playerView).run {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

            setControllerVisibilityListener(ToolbarVisibilityListener(this@PlayerFragment, view))
            setOrientation(resources.configuration.orientation)
            // The view model's trackerProvider is passed as the live stream listener.
            setOnLiveStreamChangedListener(viewModel.trackerProvider)
        }

        view.findViewById<Toolbar>(ViewIds.toolbar).run {
            setOnMenuItemClickListener(menuItemListener)
            setNavigationOnClickListener(navigationListener)
        }

        // Each pane gets its own TrackAdapter, but both share the same three view-model listeners.
        TrackAdapter(context!!).apply {
            setBitrateListener(viewModel.seekListener)
            setAudioListener(viewModel.channelListener)
            setSubtitleListener(viewModel.controlListener)
        }.let {
            view.findViewById<RecyclerView>(ViewIds.recyclerView_leftPane).run {
                (layoutParams as LinearLayout.LayoutParams).weight =
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 1f else 2f
                adapter = it
            }
        }

        TrackAdapter(context!!).apply {
            setBitrateListener(viewModel.seekListener)
            setAudioListener(viewModel.channelListener)
            setSubtitleListener(viewModel.controlListener)
        }.let {
            view.findViewById<RecyclerView>(ViewIds.recyclerView_rightPane).run {
                // The right pane starts hidden in portrait, matching onConfigurationChanged.
                visibility = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.INVISIBLE
                adapter = it
            }
            view.findViewById<View>(ViewIds.divider_recyclerViews).visibility =
                view.findViewById<RecyclerView>(ViewIds.recyclerView_rightPane).visibility
        }

        view.findViewById<ImageButton>(ViewIds.button_closeFormats).run {
            setOnClickListener(MuteClickListener(this@PlayerFragment))
        }

        // This sets the button's first state; it stays GONE unless setToolbarAction has requested
        // it visible.
        updateToolbarActionVisibility()
    }
}
