/*
 * Grid adapter for recent search entries. It creates and binds LastSearchViewHolder rows and
 * returns a LastSearchClickListener from getItemClickListener. It also holds a settable selection
 * listener, which that click handler reads at click time. On recycle, the row's click listeners
 * are cleared so a reused view keeps no handler from its earlier binding.
 */
package cz.o2.o2tw.adapters;

import android.view.View;
import android.view.ViewGroup;

import cz.o2.o2tw.a.selection.FooterGridAdapter;
import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.a.holders.LastSearchViewHolder;
import cz.o2.o2tw.core.models.LastSearchItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LastSearchAdapter
  extends FooterGridAdapter<LastSearchItem, LastSearchViewHolder>
{
  /**
   * Created once per adapter and tied to it, so every call of getItemClickListener returns the
   * same instance.
   */
  private ClickableViewHolder.PositionClickListener clickCallbacks = new LastSearchClickListener(this);
  /**
   * Null until setSelectionListener is called; the click handler reports nothing while it is null.
   */
  private LastSearchSelectionListener selectionListener;
  
  @Override
  protected ClickableViewHolder.PositionClickListener getItemClickListener()
  {
    return this.clickCallbacks;
  }
  
  public final LastSearchSelectionListener getListener()
  {
    return this.selectionListener;
  }
  
  @Override
  public LastSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new LastSearchViewHolder(parent);
  }
  
  @Override
  public void onBindViewHolder(LastSearchViewHolder holder, int position)
  {
    super.onBindViewHolder(holder, position);
    List<LastSearchItem> items = getItems();
    if (items != null)
    {
      // An out-of-range position gives null, and the holder keeps only the base bind.
      LastSearchItem item = CollectionsKt.getOrNull(items, position);
      if (item != null) {
        holder.bindLastSearch(item);
      }
    }
  }
  
  @Override
  public void onViewRecycled(LastSearchViewHolder holder)
  {
    super.onViewRecycled(holder);
    View itemView = holder.itemView;
    // itemView is checked for null before its click listeners are cleared.
    if (itemView != null) {
      ClickableViewHolder.Companion.clearClickListeners(itemView);
    }
  }
  
  public final void setSelectionListener(LastSearchSelectionListener selectionListener)
  {
    this.selectionListener = selectionListener;
  }
  
  public interface LastSearchSelectionListener
  {
    void onLastSearchSelected(LastSearchItem item);
  }
}
