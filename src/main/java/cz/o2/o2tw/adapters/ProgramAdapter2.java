/*
 * Shows Program items in a footer grid of landscape cells and binds view type 2 as a load-more
 * cell. The PositionClickListener returned by getItemClickListener is a ProgramItemListener. Its
 * onItemLongClick looks up the Program at the position and passes it to the OnProgramClickListener
 * from setSelectionListener. Its onItemClick falls back to the interface defaults.
 */
package cz.o2.o2tw.adapters;

import android.view.ViewGroup;

import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.a.selection.FooterGridAdapter;
import cz.o2.o2tw.core.models.unity.Program;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Program grid. A long press is ignored, and only a tap reaches OnProgramClickListener (see
 * ProgramItemListener).
 */
public final class ProgramAdapter2 extends FooterGridAdapter<Program, CarouselItemViewHolder> {

  /**
   * ProgramItemListener reads this at click time, so it can be set or replaced after the adapter
   * is attached. While it is null, resolved clicks are dropped.
   */
  private OnProgramClickListener listener;

  public final void setSelectionListener(OnProgramClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onViewRecycled(CarouselItemViewHolder holder) {
    super.onViewRecycled(holder);
    holder.recycle();
  }

  @Override
  public void onBindViewHolder(CarouselItemViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    // Type 2 binds the load-more footer. Otherwise the Program at the position is bound only if
    // the list has one there.
    if (getItemViewType(position) != 2) {
      List<Program> items = getItems();
      if (items != null) {
        Program item = CollectionsKt.getOrNull(items, position);
        if (item != null) {
          holder.bindProgram(item);
        }
      }
    }
    else {
      holder.bindLoadMore();
    }
  }

  private ClickableViewHolder.PositionClickListener itemListener = new ProgramItemListener(this);

  @Override
  protected ClickableViewHolder.PositionClickListener getItemClickListener() {
    return itemListener;
  }

  public final OnProgramClickListener getListener() {
    return listener;
  }

  @Override
  public CarouselItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return CarouselItemViewHolder.Companion.createLandscape(parent);
  }

  /**
   * View click listener for item selection. The callback will supply you with the program
   * click at the given position
   */
  public interface OnProgramClickListener {
    void onProgramClick(Program program);
  }

}
