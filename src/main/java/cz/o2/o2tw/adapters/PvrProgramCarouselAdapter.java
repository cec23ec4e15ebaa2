/*
 * Shows recorded PvrProgram items in a selectable column grid of landscape cells without a rating.
 * Each bound item gets the primary colour as its background when it is in getSelectedItems, and
 * transparent otherwise. Its item view is wired, with its position, to the PvrProgramItemListener
 * returned by getItemClickListener. That listener's onItemClick toggles selection. Its
 * onItemLongClick toggles in selection mode and otherwise passes the item to the
 * OnPvrProgramClickListener set through setSelectionListener.
 */
package cz.o2.o2tw.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import cz.o2.o2tw.R;
import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.a.selection.ColumnGridAdapter;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PvrProgramCarouselAdapter extends ColumnGridAdapter<PvrProgram,
    CarouselItemViewHolder> {

  private OnPvrProgramClickListener listener;

  public final void setSelectionListener(OnPvrProgramClickListener listener) {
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

    // View type 2 binds only the load-more cell and gets neither a click binding nor a highlight.
    if (getItemViewType(position) != 2) {
      List<PvrProgram> items = getItems();
      if (items != null) {
        PvrProgram item = CollectionsKt.getOrNull(items, position);
        if (item != null) {
          holder.bindPvrProgram(item);
          Context context = holder.itemView.getContext();
          if (context != null) {
            View highlightView = getSelectedItems().contains(item)
                ? holder.itemView
                : holder.itemView;
            // The colour is set only here, so after toggleSelection the item must be rebound for
            // the change to show. An unselected item is reset to transparent, which clears a
            // colour left on a recycled holder.
            int colorRes = getSelectedItems().contains(item)
                ? R.color.primary
                : android.R.color.transparent;
            int color = ContextCompat.getColor(context, colorRes);

            highlightView.setBackgroundColor(color);
          }
        }
      }
      // This runs even when the list is null or the position is past its end, so such a cell is
      // still wired with its position.
      ClickableViewHolder.Companion.bindClickListener(holder.itemView, getItemClickListener(),
          position);
    }
    else {
      holder.bindLoadMore();
    }
  }

  private ClickableViewHolder.PositionClickListener itemListener =
      new PvrProgramItemListener(this);

  @Override
  protected ClickableViewHolder.PositionClickListener getItemClickListener() {
    return itemListener;
  }

  public final OnPvrProgramClickListener getListener() {
    return listener;
  }

  @Override
  public CarouselItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return CarouselItemViewHolder.Companion.createLandscapeNoRating(parent);
  }

  public PvrProgramCarouselAdapter(Context context) {
    super(context, R.dimen.carousel_view_base_landscape_width);
  }

  public interface OnPvrProgramClickListener {
    void onPvrProgramClick(PvrProgram program);
  }

  public PvrProgramCarouselAdapter() {
    this(null);
  }

}
