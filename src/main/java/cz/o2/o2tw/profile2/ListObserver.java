/*
 * Forwards each notification list emitted by the observed LiveData to
 * NotificationListFragment.handleItems, which puts it into the fragment's adapter.
 */
package cz.o2.o2tw.profile2;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.NotificationItem;

import java.util.List;

final class ListObserver<T> implements Observer<List<? extends NotificationItem>> {
    final NotificationListFragment fragment;

    ListObserver(NotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<? extends NotificationItem> t) {
        NotificationListFragment.handleItems(fragment, t);
    }
}
