/*
 * Turns the history resource's loading, error and success states into HistoryFragment UI: a
 * skeleton while loading, cleared items with error placeholders on failure, and the loaded list on
 * success.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.nangu.ContentHistory;
import cz.o2.o2tw.common.Resource;

import java.util.List;

public final class HistoryLoadCallback extends Resource.ResourceObserver {
    final HistoryFragment fragment;

    @Override
    public void onLoading() {
        this.fragment.showSkeleton();
    }

    @Override
    public void onError(int errorCode, String message) {
        HistoryFragment.setHistoryItems(this.fragment, (List) null);
        this.fragment.showPlaceholders(true, true);
    }

    HistoryLoadCallback(HistoryFragment historyFragment) {
        super();
        this.fragment = historyFragment;
    }

    @Override
    public void onSuccess(Object data) {
        onHistoryLoaded((List) data);
    }

    public void onHistoryLoaded(List<ContentHistory> list) {
        HistoryFragment.setHistoryItems(this.fragment, list);
        // The empty placeholder shows for a null or empty list; for example, zero entries gives
        // showPlaceholders(true, false).
        this.fragment.showPlaceholders(list == null || list.isEmpty(), false);
    }
}
