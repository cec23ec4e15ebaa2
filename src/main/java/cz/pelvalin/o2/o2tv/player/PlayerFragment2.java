/*
 * A BasePlayerFragment for a preview player that binds the view model's player and mute state to
 * its views and wires the mute and fullscreen buttons. onViewCreated subscribes the two observers
 * and sets the first button listeners. onStart adds the controller visibility listener and gives
 * the fullscreen button a StreamClickListener, and onStop clears those listeners again.
 * onDestroyView removes the observers and the mute listener, then calls releasePlayerView.
 * createViewModel prepares each view model before returning it.
 */
package cz.pelvalin.o2.o2tv.player;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.pelvalin.o2.o2tv.player.viewmodels.PlayerViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class PlayerFragment2 extends BasePlayerFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Both observers use this fragment as lifecycle owner, so LiveData delivers values to them
     * only while the fragment is at least started.
     */
    private final void observeMute() {
        getViewModel().isMuted().observe(this, new MuteIconObserver<>(this));
    }

    private final void observePlayer() {
        getViewModel().getPlayer().observe(this, new PlayerViewObserver<>(this));
    }

    // Not supported by this class; always throws.
    public View findCachedViewById(int id) {
        throw null;
    }

    @Override
    protected <T extends PlayerViewModel> PlayerViewModel createViewModel(
            Class<T> clazz) {
        // prepare runs on the base class result before it is returned, so callers never get an
        // unprepared view model.
        PlayerViewModel viewModel = super.createViewModel(clazz);
        viewModel.prepare();
        return viewModel;
    }

    // Not supported by this class; always throws.
    protected void onStreamSelected(Context context, MediaStream media) {
        throw null;
    }

    // Not supported by this class; always throws.
    @Override
    public void releasePlayerView() {
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // A null container makes Intrinsics.throwNpe throw, so this fragment must be placed in a
        // parent view. Inflating with attachToRoot false leaves attaching the view to the fragment
        // manager.
        if (container == null) {
            Intrinsics.throwNpe();
        }
        return inflater.inflate(LayoutIds.fragment_player_preview, container, false);
    }

    @Override
    public void onDestroyView() {
        // After the base teardown, the mute listener is cleared and both LiveData observers are
        // removed, so neither reaches this fragment's views before releasePlayerView runs.
        super.onDestroyView();
        ((ImageButton) this.findCachedViewById(ViewIds.imageButton_mute))
                .setOnClickListener(null);
        getViewModel().isMuted().removeObservers(this);
        getViewModel().getPlayer().removeObservers(this);
        releasePlayerView();
    }

    @Override
    public void onStart() {
        // Runs on every start. The fullscreen button gets StreamClickListener in place of the
        // ActivityLaunchClickListener set in onViewCreated, and the mute button gets the view
        // model's listener again.
        super.onStart();
        ((PlayerView) this.findCachedViewById(
                ViewIds.playerView)).setControllerVisibilityListener(new
                ControllerVisibilityListener(this));
        ((ImageButton) this.findCachedViewById(
                ViewIds.imageButton_fullscreen)).setOnClickListener(new
                StreamClickListener(this));
        ((ImageButton) this.findCachedViewById(ViewIds.imageButton_mute))
                .setOnClickListener(getViewModel().getClickListener());
    }

    @Override
    public void onStop() {
        // Reverses onStart so that no view listener refers to this fragment while it is stopped.
        // After a stop and a restart, the fullscreen button keeps the StreamClickListener.
        super.onStop();
        ((PlayerView) this.findCachedViewById(
                ViewIds.playerView)).setControllerVisibilityListener(null);
        ((ImageButton) this.findCachedViewById(
                ViewIds.imageButton_fullscreen)).setOnClickListener(null);
        ((ImageButton) this.findCachedViewById(ViewIds.imageButton_mute))
                .setOnClickListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are added on each view creation; onDestroyView removes them, so a recreated
        // view gets no duplicates. The new view is searched with findViewById directly.
        // RESIZE_MODE_FIXED_WIDTH keeps the width and derives the height from the video's aspect
        // ratio.
        observePlayer();
        observeMute();
        ((PlayerView) view.findViewById(ViewIds.playerView))
                .setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        ((ImageButton) view.findViewById(ViewIds.imageButton_fullscreen))
                .setOnClickListener(new ActivityLaunchClickListener(this));
        ((ImageButton) view.findViewById(ViewIds.imageButton_mute))
                .setOnClickListener(getViewModel().getClickListener());
    }

    /**
     * Holds no state. The public constructor that takes a DefaultConstructorMarker only calls the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
