/*
 * Supplies HistoryFragment's retry click listener, taken from its view model, for the lazy
 * property that caches it; invoking it before onCreate throws because the view model is not yet
 * set.
 */
package cz.o2.o2tw.fragments;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshClickListenerProvider extends Lambda<View.OnClickListener> implements Function0<View.OnClickListener> {
    final HistoryFragment fragment;

    RefreshClickListenerProvider(HistoryFragment historyFragment) {
        super(0);
        this.fragment = historyFragment;
    }

    @Override
    public final View.OnClickListener invoke() {
        return HistoryFragment.getViewModel(this.fragment).getClickListener();
    }
}
