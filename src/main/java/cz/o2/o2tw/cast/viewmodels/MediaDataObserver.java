/*
 * Passes each media data value from the controller's LiveData to the controls' onMediaChanged,
 * null included; it is attached in start() and removed in onCleared().
 */
package cz.o2.o2tw.cast.viewmodels;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.cast.model.MediaData;

final class MediaDataObserver<T> implements Observer<MediaData> {
    final ChromecastViewModel viewModel;

    MediaDataObserver(ChromecastViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(MediaData mediaData) {
        ChromecastViewModel.castControlsOf(this.viewModel).onMediaChanged(mediaData);
    }
}
