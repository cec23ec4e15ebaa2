/*
 * Observer of the current media stream that keeps one PlaybackTracker per view model. The first
 * non-null stream creates a tracker, subscribes its player observer to the view model's player
 * LiveData and stores it as the session. Later streams only swap the stream on that tracker, and
 * null streams are ignored.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.Observer;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.carousel.PlaybackTracker;

final class PlayerStateObserver<T> implements Observer<MediaStream> {
    final O2PlayerFragmentViewModel viewModel;

    PlayerStateObserver(O2PlayerFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(MediaStream mediaStream) {
        if (mediaStream != null) {
            if (O2PlayerFragmentViewModel.getSession(this.viewModel) == null) {
                O2PlayerFragmentViewModel o2PlayerFragmentViewModel = this.viewModel;
                PlaybackTracker playbackTracker = new PlaybackTracker(mediaStream);
                // observeForever is not tied to a lifecycle, so the tracker's observer stays
                // attached until removeObserver is called.
                this.viewModel.getPlayer().observeForever(playbackTracker.getPlayerObserver());
                O2PlayerFragmentViewModel.setSession(o2PlayerFragmentViewModel, playbackTracker);
            } else {
                PlaybackTracker session = O2PlayerFragmentViewModel.getSession(this.viewModel);
                if (session != null) {
                    session.setStream(mediaStream);
                }
            }
        }
    }
}
