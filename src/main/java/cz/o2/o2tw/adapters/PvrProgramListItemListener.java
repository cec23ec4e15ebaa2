/*
 * Routes row clicks for PvrProgramListAdapter. onItemClick runs the interface default and then
 * toggles selection at the position. onItemLongClick toggles selection in selection mode and
 * otherwise passes the item to the adapter's item click callback.
 */
package cz.o2.o2tw.adapters;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class PvrProgramListItemListener
    implements ClickableViewHolder.PositionClickListener {

  final PvrProgramListAdapter adapter;

  PvrProgramListItemListener(PvrProgramListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(View view, int position) {
    ClickableViewHolder.PositionClickListener.DefaultImpls.onItemClick(this, view, position);
    // A long press toggles the item's selection.
    adapter.toggleSelection(position);
  }

  @Override public void onItemLongClick(View view, int position) {
    boolean in = adapter.isSelectionMode();
    if (in) {
      adapter.toggleSelection(position);
    }
    else if (!in) {
      // Unlike the adapters' bind code, this reads the item with get, so a null list or a position
      // outside it throws instead of being ignored. A null callback skips the call.
      Function1 callback = adapter.getItemClickCallback();

      if (callback != null) {
        Unit callbackResult = (Unit)
            callback.invoke(adapter.getItems().get(position));
      }
    }
  }

  @Override public void onClick(View view) {
    ClickableViewHolder.PositionClickListener.DefaultImpls.onClick(this, view);
  }

  @Override public boolean onLongClick(View view) {
    return ClickableViewHolder.PositionClickListener.DefaultImpls.onLongClick(this,
        view);
  }
}
