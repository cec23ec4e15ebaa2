/*
 * Observer that calls ContentHistoryViewModel.onSourceChanged whenever a PvrProgram list resource
 * changes. ContentHistoryObserver makes the same call for content history.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.List;

final class PvrChangeObserver implements Observer<Resource<? extends List<? extends PvrProgram>>> {
    final ContentHistoryViewModel owner;

    PvrChangeObserver(ContentHistoryViewModel contentHistoryViewModel) {
        this.owner = contentHistoryViewModel;
    }

    public final void onChanged(Resource<? extends List<? extends PvrProgram>> it) {
        ContentHistoryViewModel.onSourceChanged(this.owner);
    }
}
