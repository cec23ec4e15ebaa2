/*
 * Stand-in for ExoPlayer 2.8 UI (com.google.android.exoplayer2.ui): PlayerControlView, a plain
 * FrameLayout that keeps its player and visibility listener. As the 2.8 view does, it inflates the
 * layout that the playback attributes name in controller_layout_id into itself while it is
 * constructed (the default exo_player_control_view is not here: without the attribute it stays
 * empty). It looks up no other resources.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerControlView extends FrameLayout {
    private Player player;
    private VisibilityListener visibilityListener;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, attrs);
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr, AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr);
        int controllerLayoutId = 0;
        if (playbackAttrs != null) {
            for (int i = 0; i < playbackAttrs.getAttributeCount(); i++) {
                if ("controller_layout_id".equals(playbackAttrs.getAttributeName(i))) {
                    controllerLayoutId = playbackAttrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (controllerLayoutId != 0) {
            LayoutInflater.from(context).inflate(controllerLayoutId, this);
        }
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void show() {
        if (!isVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(getVisibility());
            }
        }
    }

    public void hide() {
        if (isVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(getVisibility());
            }
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
