package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.view.dimension.Dimension;

import java.util.List;

/**
 * Hands the programs of a multi-dimension stream to the dimensions menu and sheet.
 */
final class DimensionsObserver implements Observer<List<Dimension>> {
    final ChromecastActivity activity;

    DimensionsObserver(ChromecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<Dimension> dimensions) {
        this.activity.updateDimensionsMenu();
    }
}
