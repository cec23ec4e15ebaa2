/*
 * Observes a list of channel groups and puts it into the fragment's user-group RecyclerView
 * adapter. It shows the empty placeholder only when the list is non-null and has no items.
 */
package cz.o2.o2tw.fragments

import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import cz.o2.o2tw.R
import cz.o2.o2tw.a.selection.SimpleListAdapter
import cz.o2.o2tw.core.models.SimpleIdItem
import cz.o2.o2tw.keyboard.makeVisible
import cz.o2.o2tw.views.PlaceholderView

internal class ChannelGroupsObserver<T>(
    private val fragment: ChannelGroupListFragment
) : Observer<List<SimpleIdItem>> {

    override fun onChanged(value: List<SimpleIdItem>?) {
        val rv = fragment.`_$_findCachedViewById`(R.id.recyclerView_user_channel_groups) as RecyclerView
        val adapter = rv.adapter as SimpleListAdapter<SimpleIdItem, *>
        adapter.setItems(value)
        val emptyPlaceholder = fragment.`_$_findCachedViewById`(R.id.placeholder_empty_view) as PlaceholderView
        // A null value hides the placeholder, the same as a non-empty list does.
        emptyPlaceholder.makeVisible(value != null && value.isEmpty())
    }

}
