package cz.o2.o2tw.adapters;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * A long press toggles selection. A tap toggles in selection mode and otherwise reports the item
 * to OnPvrProgramClickListener.
 */
final class PvrProgramItemListener
    implements ClickableViewHolder.PositionClickListener {

  final PvrProgramCarouselAdapter adapter;

  PvrProgramItemListener(PvrProgramCarouselAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void onItemClick(View view, int position) {
    // A tap always toggles, whether or not selection mode is active.
    adapter.toggleSelection(position);
  }

  @Override public void onItemLongClick(View view, int position) {
    // In selection mode a tap acts like a long press, and the click listener is not called.
    boolean isSelectionMode = adapter.isSelectionMode();
    if (isSelectionMode) {
      adapter.toggleSelection(position);
    }
    else if (!isSelectionMode) {
      List<PvrProgram> items = adapter.getItems();

      if (items != null) {
        // An out-of-range position or an unset listener ends the press with no effect.
        PvrProgram item = CollectionsKt.getOrNull(items, position);

        if (item != null) {
          PvrProgramCarouselAdapter.OnPvrProgramClickListener listener =
              adapter.getListener();

          if (listener != null) {
            listener.onPvrProgramClick(item);
          }
        }
      }
    }
  }

  @Override public void onClick(View view) {
    ClickableViewHolder.PositionClickListener.DefaultImpls.onClick(this, view);
  }

  @Override public boolean onLongClick(View view) {
    return ClickableViewHolder.PositionClickListener.DefaultImpls.onLongClick(this, view);
  }
}
