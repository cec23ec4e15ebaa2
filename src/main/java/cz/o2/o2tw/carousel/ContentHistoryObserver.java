/*
 * Observer that calls its ContentHistoryViewModel's onSourceChanged on every change of the content
 * history resource. The new value is not passed on.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.ContentHistory;

import java.util.List;

final class ContentHistoryObserver implements Observer<Resource<? extends List<? extends ContentHistory>>> {
    final ContentHistoryViewModel owner;

    ContentHistoryObserver(ContentHistoryViewModel contentHistoryViewModel) {
        this.owner = contentHistoryViewModel;
    }

    public final void onChanged(Resource<? extends List<? extends ContentHistory>> it) {
        ContentHistoryViewModel.onSourceChanged(this.owner);
    }
}
