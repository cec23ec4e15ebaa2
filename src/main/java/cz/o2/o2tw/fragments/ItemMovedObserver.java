/*
 * Mirrors a reorder done in the view model onto the fragment's list. Each non-null pair of list
 * positions is shifted by one into adapter positions and passed to notifyItemMoved, so the dragged
 * row moves to its new place.
 */
package cz.o2.o2tw.fragments;

import android.arch.lifecycle.Observer;
import android.support.v7.widget.RecyclerView;

import cz.o2.o2tw.R;

final class ItemMovedObserver implements Observer {
    final EditChannelGroupFragment fragment;

    ItemMovedObserver(EditChannelGroupFragment editChannelGroupFragment) {
        this.fragment = editChannelGroupFragment;
    }

    public final void onChanged(kotlin.Pair<Integer, Integer> move) {
        // Example: a move of (2, 4) notifies a move from adapter row 3 to row 5.
        if (move != null) {
            RecyclerView recyclerView = (RecyclerView)this.fragment._$_findCachedViewById(R.id.recyclerView);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // shift by one to match the adapter positions
            adapter.notifyItemMoved(move.getFirst().intValue() + 1, move.getSecond().intValue() + 1);
        }
    }

    @Override
    public void onChanged(Object o) {
        // Entry point of the untyped Observer interface; a posted value that is not a Pair fails
        // the cast.
        onChanged((kotlin.Pair) o);
    }
}
