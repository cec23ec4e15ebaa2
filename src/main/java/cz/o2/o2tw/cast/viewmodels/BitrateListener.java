package cz.o2.o2tw.cast.viewmodels;

import cz.o2.o2tw.cast.model.MediaData;

import e.s;

/**
 * Function wrapper for bitrate picks. b() casts its argument, so any non-Bitrate value throws
 * ClassCastException.
 */
final class BitrateListener extends e.e.b.m implements e.e.a.b_2 {
    final ChromecastViewModel viewModel;

    BitrateListener(ChromecastViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void onBitrateSelected(MediaData.Bitrate it) {
        e.e.b.l.b(it, "it");
        this.viewModel.selectBitrate(it);
    }

    @Override
    public Object b(Object value) {
        onBitrateSelected((MediaData.Bitrate) value);
        return s.a;
    }
}
