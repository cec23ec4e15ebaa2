/*
 * Abstract Android view model that owns a ChromecastController and a PlaybackControls, both
 * created in start(), and gives the UI their LiveData plus a fixed set of listener objects. The
 * controller's position and media LiveData are observed forever: position pairs go to
 * PlaybackControls.updatePosition and media values go to onMediaChanged. Play, pause and stop go
 * straight to the controller. Rewind, forward and skip clicks pass a seekTo function to the
 * controls, and seekTo ends in the controller's sendSpeed. Every accessor that reaches the
 * controller or the controls throws UninitializedPropertyAccessException before start(), and
 * onCleared() detaches the observers and disconnects.
 */
package cz.o2.o2tw.cast.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.view.View;
import android.widget.SeekBar;

import cz.o2.o2tw.cast.controllers.ChromecastController;
import cz.o2.o2tw.cast.controllers.PlaybackControls;
import cz.o2.o2tw.cast.hls.TextTrack;
import cz.o2.o2tw.cast.model.MediaData;

import kotlin.Unit;

import java.util.List;

public abstract class ChromecastViewModel extends AndroidViewModel {
    /**
     * Listeners are built once per view model, so each getter returns the same object for the
     * model's whole lifetime.
     */
    private final View.OnClickListener playClickListener = new PlayClickListener(this);
    private final View.OnClickListener pauseClickListener = new PauseClickListener(this);
    private final View.OnClickListener muteClickListener = new MuteClickListener(this);
    private final View.OnClickListener rewindClickListener = new RewindClickListener(this);
    private final View.OnClickListener forwardClickListener = new ForwardClickListener(this);
    private final View.OnClickListener skipBackClickListener = new SkipBackClickListener(this);
    private final View.OnClickListener skipForwardClickListener = new SkipForwardClickListener(this);
    /**
     * Calling it passes the Bitrate to selectBitrate, which sends it through the controller's
     * sendBitrate.
     */
    private final kotlin.jvm.functions.Function1<MediaData.Bitrate, Unit> bitrateListener = new BitrateListener(this);
    /**
     * Built as MutableLiveData but stored and returned as read-only LiveData, so writing to it
     * needs the mutable type.
     */
    private final LiveData<Integer> progress = new MutableLiveData<>();
    /**
     * seekBarListener is what getSeekBarListener returns, while seekBarTouchListener turns a
     * finished drag into seekToFraction.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new ChromecastSeekBarListener(this);
    private final SeekBar.OnSeekBarChangeListener seekBarTouchListener = new SeekBarTouchListener(this);
    /**
     * Both observers are attached with observeForever in start(), so no lifecycle removes them and
     * onCleared() has to detach them.
     */
    private final Observer<kotlin.Pair<Long, Long>> progressObserver = new ProgressObserver<>(this);
    private final Observer<MediaData> mediaObserver = new MediaDataObserver<>(this);
    /**
     * Set only by start() and null before then, which is why each accessor checks it and throws
     * the Kotlin uninitialized-property exception naming mController.
     */
    private ChromecastController controller;
    /**
     * Created together with controller in start(); it supplies the availability flags and receives
     * position and media updates.
     */
    private PlaybackControls castControlsController;

    public ChromecastViewModel(Application application) {
        super(application);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(application, "application");
    }

    /**
     * Returns the controller's getTracks LiveData; throws before start().
     */
    public final LiveData<List<TextTrack>> getMediaList() {
        ChromecastController chromecastController = this.controller;
        if (chromecastController == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
        return chromecastController.getTracks();
    }

    /**
     * Forwards the value unchanged to the controller's sendSpeed; the four SeekTo adapters route
     * control-button actions here through their Function1 invoke.
     */
    public final void seekTo(double seekTo) {
        ChromecastController chromecastController = this.controller;
        if (chromecastController == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
        chromecastController.sendSpeed(seekTo);
    }

    /**
     * A null bitrate fails the Kotlin parameter check, with an exception naming bitrate, before
     * the controller is touched.
     */
    public final void selectBitrate(MediaData.Bitrate bitrate) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(bitrate, "bitrate");
        ChromecastController chromecastController = this.controller;
        if (chromecastController == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
        chromecastController.sendBitrate(bitrate);
    }

    /**
     * The media and startAt go unchanged to sendMediaWithStartPosition; a null mediaData fails
     * before the controller check.
     */
    public final void loadMedia(MediaData mediaData, long startAt) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mediaData, "mediaData");
        ChromecastController chromecastController = this.controller;
        if (chromecastController != null) {
            chromecastController.sendMediaWithStartPosition(mediaData, startAt);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
    }

    /**
     * Backed by the controller's getMuted LiveData.
     */
    public final LiveData<Boolean> isLoading() {
        ChromecastController chromecastController = this.controller;
        if (chromecastController != null) {
            return chromecastController.getMuted();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
        throw null;
    }

    /**
     * Makes the same call as seekTo; SeekBarTouchListener passes progress divided by max here, so
     * 30 of 120 gives 0.25.
     */
    public final void seekToFraction(double fraction) {
        ChromecastController chromecastController = this.controller;
        if (chromecastController != null) {
            chromecastController.sendSpeed(fraction);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
    }

    /**
     * Backed by the controller's getQuality LiveData.
     */
    public final LiveData<Integer> getVolume() {
        ChromecastController chromecastController = this.controller;
        if (chromecastController != null) {
            return chromecastController.getQuality();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
        throw null;
    }

    /**
     * removeObserver in onCleared() only takes effect if this returns the same LiveData instance
     * that start() observed.
     */
    public final LiveData<kotlin.Pair<Long, Long>> getPlaybackPosition() {
        ChromecastController chromecastController = this.controller;
        if (chromecastController != null) {
            return chromecastController.getPosition();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
        throw null;
    }

    /**
     * Backed by the controls' getForwardAvailable flag.
     */
    public final LiveData<Boolean> isPlayEnabled() {
        PlaybackControls playbackControls = this.castControlsController;
        if (playbackControls != null) {
            return playbackControls.getForwardAvailable();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCastControlsController");
        throw null;
    }

    /**
     * Backed by the controls' getStartOverAvailable flag.
     */
    public final LiveData<Boolean> isPauseEnabled() {
        PlaybackControls playbackControls = this.castControlsController;
        if (playbackControls != null) {
            return playbackControls.getStartOverAvailable();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCastControlsController");
        throw null;
    }

    /**
     * Backed by the controls' getRewindAvailable flag.
     */
    public final LiveData<Boolean> isForwardEnabled() {
        PlaybackControls playbackControls = this.castControlsController;
        if (playbackControls != null) {
            return playbackControls.getRewindAvailable();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCastControlsController");
        throw null;
    }

    /**
     * Backed by the controls' getProgressVisible flag.
     */
    public final LiveData<Boolean> isRewindEnabled() {
        PlaybackControls playbackControls = this.castControlsController;
        if (playbackControls != null) {
            return playbackControls.getProgressVisible();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCastControlsController");
        throw null;
    }

    /**
     * This is the media LiveData that mediaObserver watches, so the same removal rule as
     * getPlaybackPosition applies.
     */
    public final LiveData<MediaData> getCurrentMedia() {
        ChromecastController chromecastController = this.controller;
        if (chromecastController != null) {
            return chromecastController.getMediaData();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
        throw null;
    }

    /**
     * Listener getters never throw; the listeners reach the controller or controls only when they
     * fire, and they fail at that point if start() has not run.
     */
    public final View.OnClickListener getSkipBackClickListener() {
        return this.skipBackClickListener;
    }

    public final View.OnClickListener getSkipForwardClickListener() {
        return this.skipForwardClickListener;
    }

    public final View.OnClickListener getRewindClickListener() {
        return this.rewindClickListener;
    }

    public final View.OnClickListener getForwardClickListener() {
        return this.forwardClickListener;
    }

    public final View.OnClickListener getPlayClickListener() {
        return this.playClickListener;
    }

    public final SeekBar.OnSeekBarChangeListener getSeekBarListener() {
        return this.seekBarListener;
    }

    /**
     * Observers are detached first, while the controller still exists, and then the controller
     * disconnects; if start() never ran, the first line already throws.
     */
    @Override
    protected void onCleared() {
        getPlaybackPosition().removeObserver(this.progressObserver);
        getCurrentMedia().removeObserver(this.mediaObserver);
        ChromecastController chromecastController = this.controller;
        if (chromecastController != null) {
            chromecastController.disconnect();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
    }

    /**
     * Exposes the progress field read-only.
     */
    public final LiveData<Integer> getProgress() {
        return this.progress;
    }

    /**
     * Returns the shared BitrateListener instance.
     */
    public final kotlin.jvm.functions.Function1<MediaData.Bitrate, Unit> getBitrateListener() {
        return this.bitrateListener;
    }

    public final View.OnClickListener getPauseClickListener() {
        return this.pauseClickListener;
    }

    public final View.OnClickListener getMuteClickListener() {
        return this.muteClickListener;
    }

    /**
     * Backed by the controller's getControllerClosed LiveData.
     */
    public final LiveData<Boolean> isControllerClosed() {
        ChromecastController chromecastController = this.controller;
        if (chromecastController != null) {
            return chromecastController.getControllerClosed();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
        throw null;
    }

    /**
     * Returns getAvailableTracks, which is a different LiveData from the getTracks that
     * getMediaList returns.
     */
    public final LiveData<List<TextTrack>> getEpisodeList() {
        ChromecastController chromecastController = this.controller;
        if (chromecastController != null) {
            return chromecastController.getAvailableTracks();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
        throw null;
    }

    /**
     * Both fields must be set before the observers are attached, because getPlaybackPosition and
     * getCurrentMedia read the controller and the observers call castControlsOf; an override that
     * skips super leaves every controller accessor throwing.
     */
    public void start() {
        Application application = getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
        // The controller receives the Application as its context.
        this.controller = new ChromecastController(application);
        this.castControlsController = new PlaybackControls();
        // observeForever delivers a held value at once, so progressObserver may call
        // updatePosition while start() is still running.
        getPlaybackPosition().observeForever(this.progressObserver);
        getCurrentMedia().observeForever(this.mediaObserver);
    }

    /**
     * Sends stop through the controller; the controller itself stays and is disconnected only in
     * onCleared().
     */
    public final void stop() {
        ChromecastController chromecastController = this.controller;
        if (chromecastController != null) {
            chromecastController.sendStop();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
    }

    /**
     * Static accessor used by package listeners such as PlayClickListener and PauseClickListener;
     * it throws the same way as the instance accessors.
     */
    public static final ChromecastController controllerOf(ChromecastViewModel viewModel) {
        ChromecastController chromecastController = viewModel.controller;
        if (chromecastController != null) {
            return chromecastController;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mController");
        throw null;
    }

    /**
     * Static accessor used by the two observers and by the rewind, forward and skip listeners.
     */
    public static final PlaybackControls castControlsOf(ChromecastViewModel viewModel) {
        PlaybackControls playbackControls = viewModel.castControlsController;
        if (playbackControls != null) {
            return playbackControls;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCastControlsController");
        throw null;
    }
}
