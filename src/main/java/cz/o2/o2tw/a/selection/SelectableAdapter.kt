/*
 * Adds multi-selection on top of SimpleListAdapter. Selected items are kept in a set, matched by
 * item equality rather than by position.
 */
package cz.o2.o2tw.a.selection

import android.support.v7.widget.RecyclerView

abstract class SelectableAdapter<DATA, VH : RecyclerView.ViewHolder> : SimpleListAdapter<DATA, VH>() {

    var isSelectionMode: Boolean = false

    private val selectedSet = mutableSetOf<DATA>()
    val selectedItems: Set<DATA>
        get() = selectedSet


    var selectionListener: (() -> Unit)? = null

    /**
     * items must be non-null and position must be in range, or this throws. Two equal items share
     * one set entry, so toggling one toggles both. Only this method calls selectionListener.
     */
    fun toggleSelection(position: Int) {
        val item = items!![position]
        if (selectedSet.contains(item))
            selectedSet.remove(item)
        else
            selectedSet.add(item)
        notifyItemChanged(position)
        selectionListener?.invoke()
    }

    fun clearSelection() {
        selectedSet.clear()
        notifyDataSetChanged()
    }

    /**
     * items must be non-null here as well. Neither this method nor clearSelection calls
     * selectionListener.
     */
    fun selectAll() {
        selectedSet.clear()
        selectedSet.addAll(items as List<DATA>)
        notifyDataSetChanged()
    }

}
