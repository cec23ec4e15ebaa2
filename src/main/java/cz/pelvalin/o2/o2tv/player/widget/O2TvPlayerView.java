/*
 * Extends a PlayerView whose inflated layout adds two control views. Every player, visibility
 * listener and orientation setting is passed to both of them, while controller holds the one in
 * use, so show, hide and getControlsView reach only that one. The touch and gesture listeners
 * built in the constructor call back into maybeShowController and handleDoubleTap. Controls can
 * appear only after setPlayer has given a non-null player and while useController is true.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import cz.pelvalin.o2.o2tv.player.LayoutIds;
import cz.pelvalin.o2.o2tv.player.ViewIds;
import cz.pelvalin.o2.o2tv.player.listener.RendererListener;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.pelvalin.o2.o2tv.player.model.StreamType;

/**
 * Player view with two control views: the static one for streams of a fixed length (VOD,
 * timeshift, start-over) and the dynamic one for live streams. setControlsByStream picks the one
 * that is shown; a tap shows or hides it (O2TvTouchListener, O2TvGestureListener).
 */
public class O2TvPlayerView extends PlayerView {

    /**
     * Both controllers come from the inflated layout and are never reassigned.
     */
    final StaticPlayerControlView staticController;
    final DynamicPlayerControlView dynamicController;
    final GestureDetector gestureDetector;

    /**
     * Starts as the static controls and is changed only by setControlsByStream with a non-null
     * stream.
     */
    O2TvPlayerControlView controller;
    Player player;
    /**
     * Kept here because maybeShowController reads it; setUseController updates it together with
     * the superclass.
     */
    boolean useController = true;
    boolean controllerHideOnTouch = true;

    public O2TvPlayerView(Context context) {
        this(context, null);
    }

    public O2TvPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public O2TvPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view adds the layout's views as children, which lets the
        // findViewById calls below find the two controllers by their ids.
        LayoutInflater.from(context).inflate(LayoutIds.view_o2tv_player, this);
        this.staticController = (StaticPlayerControlView) findViewById(ViewIds.exo_controller_static);
        this.dynamicController = (DynamicPlayerControlView) findViewById(ViewIds.exo_controller_dynamic);
        // Until setControlsByStream runs, the static controls are used, and each control view
        // keeps the visibility the layout gives it.
        this.controller = this.staticController;
        this.gestureDetector = new GestureDetector(context, new O2TvGestureListener(this));
        setOnTouchListener(new O2TvTouchListener(this));
    }

    @Override
    public void setPlayer(Player player) {
        super.setPlayer(player);
        this.player = player;
        // Both controllers get the player, so switching between them needs no re-attach.
        this.staticController.setPlayer(player);
        this.dynamicController.setPlayer(player);
    }

    @Override
    public void setUseController(boolean useController) {
        super.setUseController(useController);
        this.useController = useController;
        if (!useController) {
            // Only the controller currently in use is hidden.
            this.controller.hide();
        }
    }

    @Override
    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        super.setControllerVisibilityListener(listener);
        this.staticController.setVisibilityListener(listener);
        this.dynamicController.setVisibilityListener(listener);
    }

    public final void setOrientation(int orientation) {
        this.staticController.setOrientation(orientation);
        this.dynamicController.setOrientation(orientation);
    }

    public final void setOnLiveStreamChangedListener(RendererListener listener) {
        this.dynamicController.setOnLiveStreamChangedListener(listener);
    }

    /**
     * A live stream gets the dynamic controls, every other stream the static ones; a null stream
     * keeps the current ones.
     */
    public final void setControlsByStream(MediaStream stream) {
        if (stream != null) {
            // Example: a LIVESTREAM makes the dynamic controls VISIBLE and the static ones GONE;
            // any other type does the reverse.
            this.controller = stream.getType() == StreamType.LIVESTREAM ? this.dynamicController : this.staticController;
            this.staticController.setVisibility(this.controller == this.staticController ? View.VISIBLE : View.GONE);
            this.dynamicController.setVisibility(this.controller == this.dynamicController ? View.VISIBLE : View.GONE);
        }
    }

    public final O2TvPlayerControlView getControlsView() {
        return this.controller;
    }

    public final void pause() {
        if (this.player != null) {
            // Clearing playWhenReady pauses without releasing the player, so setting it true again
            // resumes from the same position.
            this.player.setPlayWhenReady(false);
        }
    }

    final void maybeShowController(boolean isForced) {
        // Nothing is shown before setPlayer has given a player, or while controls are turned off.
        if (this.useController && this.player != null) {
            this.controller.show();
        }
    }

    /**
     * A double tap switches between fitting the video in the view and filling its width.
     */
    final void handleDoubleTap(boolean byUser) {
        // FIT switches to FIXED_WIDTH, and every other mode switches to FIT. So if another mode
        // was set elsewhere, the first double tap goes to FIT.
        setResizeMode(getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT ? AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH : AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }
}
