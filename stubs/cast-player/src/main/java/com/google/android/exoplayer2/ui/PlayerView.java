/*
 * Stand-in for ExoPlayer 2.8 UI (com.google.android.exoplayer2.ui): PlayerView, a plain FrameLayout
 * that keeps its player, resize mode, use-controller flag and controller visibility listener. It
 * renders nothing and looks up no resources.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    private boolean useController = true;
    private PlayerControlView.VisibilityListener controllerVisibilityListener;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Only stored here; the library's view also gives it to its controller and video surface.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public boolean getUseController() {
        return useController;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    /**
     * Kept but never called here; the library passes it to its controller.
     */
    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        this.controllerVisibilityListener = listener;
    }
}
