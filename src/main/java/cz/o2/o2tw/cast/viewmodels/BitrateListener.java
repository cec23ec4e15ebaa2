package cz.o2.o2tw.cast.viewmodels;

import cz.o2.o2tw.cast.model.MediaData;

import kotlin.Unit;

/**
 * Function wrapper for bitrate picks. invoke() casts its argument, so any non-Bitrate value throws
 * ClassCastException.
 */
final class BitrateListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final ChromecastViewModel viewModel;

    BitrateListener(ChromecastViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void onBitrateSelected(MediaData.Bitrate it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        this.viewModel.selectBitrate(it);
    }

    @Override
    public Object invoke(Object value) {
        onBitrateSelected((MediaData.Bitrate) value);
        return Unit.INSTANCE;
    }
}
