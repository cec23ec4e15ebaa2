/*
 * Click handler for the recent-search grid. It maps a clicked position back to the adapter's item
 * and passes that item to the adapter's selection listener. The plain click and long-click entry
 * points go to the interface's default implementations.
 */
package cz.o2.o2tw.adapters;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.LastSearchItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LastSearchClickListener
  implements ClickableViewHolder.PositionClickListener
{
  final LastSearchAdapter adapter;
  
  LastSearchClickListener(LastSearchAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    ClickableViewHolder.PositionClickListener.DefaultImpls.onClick(this, view);
  }
  
  /**
   * Passes to the interface default; in this class the selection listener is called from
   * onItemLongClick.
   */
  @Override
  public void onItemClick(View view, int position)
  {
    // A long press is ignored. A tap selects a search item.
    ClickableViewHolder.PositionClickListener.DefaultImpls.onItemClick(this, view, position);
  }
  
  @Override
  public void onItemLongClick(View view, int position)
  {
    // Items and listener are read from the adapter on each call, so later list or listener changes
    // apply. A null list, an out-of-range position or a missing listener ends the call silently.
    List<LastSearchItem> items = this.adapter.getItems();
    if (items != null)
    {
      LastSearchItem item = CollectionsKt.getOrNull(items, position);
      if (item != null)
      {
        LastSearchAdapter.LastSearchSelectionListener listener = this.adapter.getListener();
        if (listener != null) {
          listener.onLastSearchSelected(item);
        }
      }
    }
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    return ClickableViewHolder.PositionClickListener.DefaultImpls.onLongClick(this, view);
  }
}
