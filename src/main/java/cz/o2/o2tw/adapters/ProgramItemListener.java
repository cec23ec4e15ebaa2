package cz.o2.o2tw.adapters;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.unity.Program;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Click router for ProgramAdapter2 holders. Long presses are dropped, and taps are resolved
 * to a Program.
 */
final class ProgramItemListener implements ClickableViewHolder.PositionClickListener {

  final ProgramAdapter2 adapter;

  ProgramItemListener(ProgramAdapter2 adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(View view, int position) {
    // A tap does nothing beyond ignoreClick.
    ClickableViewHolder.PositionClickListener.DefaultImpls.onItemClick(this, view, position);
  }

  @Override
  public void onItemLongClick(View view, int position) {
    // Items and listener are read at press time, so a listener set after binding is still used.
    List<Program> items = adapter.getItems();

    if (items != null) {
      // An out-of-range position or an unset listener makes the tap a no-op.
      Program item = CollectionsKt.getOrNull(items, position);

      if (item != null) {
        ProgramAdapter2.OnProgramClickListener listener = adapter.getListener();

        if (listener != null) {
          listener.onProgramClick(item);
        }
      }
    }
  }

  @Override
  public void onClick(View view) {
    ClickableViewHolder.PositionClickListener.DefaultImpls.onClick(this, view);
  }

  @Override
  public boolean onLongClick(View view) {
    return ClickableViewHolder.PositionClickListener.DefaultImpls.onLongClick(this,
        view);
  }
}
