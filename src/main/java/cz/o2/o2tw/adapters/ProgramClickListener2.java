/*
 * Click handler for ProgramAdapter. It resolves a clicked position to the adapter's program and
 * reports it to the adapter's ProgramSelectionListener. The other callbacks use the interface's
 * default implementations.
 */
package cz.o2.o2tw.adapters;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProgramClickListener2
  implements ClickableViewHolder.PositionClickListener
{
  final ProgramAdapter adapter;
  
  ProgramClickListener2(ProgramAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    ClickableViewHolder.PositionClickListener.DefaultImpls.onClick(this, view);
  }
  
  /**
   * Delegates to the interface default; the program listener is called from onItemLongClick.
   */
  @Override
  public void onItemClick(View view, int position)
  {
    // A long press is ignored. A tap selects a program.
    ClickableViewHolder.PositionClickListener.DefaultImpls.onItemClick(this, view, position);
  }
  
  @Override
  public void onItemLongClick(View view, int position)
  {
    // List and listener are read fresh on each call. A missing list, a position past the end or an
    // unset listener ends it quietly.
    List<Program> items = this.adapter.getItems();
    if (items != null)
    {
      Program program = CollectionsKt.getOrNull(items, position);
      if (program != null)
      {
        ProgramAdapter.ProgramSelectionListener listener = this.adapter.getListener();
        if (listener != null) {
          listener.onProgramSelected(program);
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
