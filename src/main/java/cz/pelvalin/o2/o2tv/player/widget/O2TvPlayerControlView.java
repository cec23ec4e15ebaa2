/*
 * Base control view holding two settings that subclasses read: whether seek controls should show
 * and the current orientation. setOrientation stores the value, then calls the
 * onOrientationChanged hook, which does nothing here. setupByStream enables seek controls only for
 * a positive duration; overrides must call it.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.CallSuper;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerControlView;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;

public abstract class O2TvPlayerControlView extends PlayerControlView {

    private boolean shouldShowSeekControls = true;

    /**
     * Stays portrait until setOrientation is called.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    public O2TvPlayerControlView(Context context) {
        super(context);
    }

    public O2TvPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public O2TvPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public O2TvPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr, AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr, playbackAttrs);
    }

    protected final boolean getMShouldShowSeekControls() {
        return this.shouldShowSeekControls;
    }

    protected final void setMShouldShowSeekControls(boolean value) {
        this.shouldShowSeekControls = value;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    protected void onOrientationChanged(int newOrientation) {
    }

    public final void setOrientation(int value) {
        this.orientation = value;
        onOrientationChanged(value);
    }

    @CallSuper
    public void setupByStream(MediaStream stream) {
        // A duration of 0 or less disables seek controls.
        shouldShowSeekControls = stream.getDuration() > 0;
    }
}
