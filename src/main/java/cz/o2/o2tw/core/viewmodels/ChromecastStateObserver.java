/*
 * Observer that calls reloadStream on its O2ChromecastViewModel each time the observed MediaStream
 * changes. It ignores the new value itself, null included.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.Observer;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;

final class ChromecastStateObserver implements Observer<MediaStream> {
    final O2ChromecastViewModel viewModel;

    ChromecastStateObserver(O2ChromecastViewModel o2ChromecastViewModel) {
        this.viewModel = o2ChromecastViewModel;
    }

    @Override
    public final void onChanged(MediaStream mediaStream) {
        this.viewModel.reloadStream();
    }
}
