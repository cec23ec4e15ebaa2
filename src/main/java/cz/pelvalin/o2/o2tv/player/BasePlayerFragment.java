package cz.pelvalin.o2.o2tv.player;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import cz.pelvalin.o2.o2tv.player.control.CrossWatchManager2;
import cz.pelvalin.o2.o2tv.player.control.StreamResolver;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.pelvalin.o2.o2tv.player.viewmodels.PlayerViewModel;

import java.util.HashMap;

/**
 * Base of the player fragments. It creates the view model in onCreate and, when the arguments
 * carry a "stream" and nothing plays yet, starts it with the resolver, the cross-watch manager and
 * the flag that subclasses give (getPlaybackConfig, getPlaybackOptions, isLiveStream); "auto_play"
 * starts it playing. Errors of the controller reach onError once each.
 */
public abstract class BasePlayerFragment extends Fragment {

    private PlayerViewModel viewModel;

    private HashMap<Integer, View> cachedViews;

    protected <T extends PlayerViewModel> PlayerViewModel createViewModel(Class<T> clazz) {
        return ViewModelProviders.of(this).get(clazz);
    }

    public final PlayerViewModel getViewModel() {
        if (this.viewModel == null) {
            throw new IllegalStateException("View model is created in onCreate");
        }
        return this.viewModel;
    }

    public final PlayerViewModel peekViewModelOrNull() {
        return this.viewModel;
    }

    /**
     * Passed to the controller as its auto-play flag: with it on, playback off Wi-Fi stops with a
     * TrackSelectionException.
     */
    protected boolean isLiveStream() {
        return false;
    }

    protected CrossWatchManager2 getPlaybackOptions() {
        return null;
    }

    protected StreamResolver getPlaybackConfig() {
        return null;
    }

    protected void onError(Throwable error) {
        Log.e("O2TV", "Player error", error);
    }

    /**
     * The fragment's view; throws while there is none.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap<>();
        }
        View view = this.cachedViews.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }
        return view;
    }

    public void releasePlayerView() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = createViewModel(PlayerViewModel.class);
        this.viewModel.getErrors().observe(this, new ErrorObserver<>(this));

        Bundle arguments = getArguments();
        if (arguments != null && this.viewModel.getStreamInfo().getValue() == null) {
            MediaStream stream = (MediaStream) arguments.getSerializable("stream");
            if (stream != null) {
                this.viewModel.play(stream, getPlaybackConfig(), getPlaybackOptions(), isLiveStream());
                if (arguments.getBoolean("auto_play", false)) {
                    this.viewModel.resume();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releasePlayerView();
    }
}
