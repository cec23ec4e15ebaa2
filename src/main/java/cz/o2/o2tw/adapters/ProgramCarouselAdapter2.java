/*
 * Lays out Program items in a ColumnGridAdapter built with the carousel_view_base_width dimension.
 * View type 2 binds as load-more, and other positions bind through bindProgramGrid. Clicks go
 * through CarouselProgramListener, whose onItemLongClick resolves the Program at the position and
 * invokes the Kotlin function set by setListener. A null function or a missing item makes that
 * call a no-op.
 */
package cz.o2.o2tw.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cz.o2.o2tw.R;
import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.a.selection.ColumnGridAdapter;
import cz.o2.o2tw.core.models.unity.Program;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ProgramCarouselAdapter2 extends ColumnGridAdapter<Program,
    CarouselItemViewHolder> {

  /**
   * View click listener for item selection. The callback will supply you with the program
   * click at the given position
   */
  private Function1<? super Program, Unit> listener;

  @Override
  public void onViewRecycled(CarouselItemViewHolder holder) {
    super.onViewRecycled(holder);
    holder.recycle();
  }

  @Override
  public void onBindViewHolder(CarouselItemViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    // Type 2 is the load-more cell. A null list or an out-of-range position leaves the holder
    // unbound.
    if (getItemViewType(position) != 2) {
      List<Program> items = getItems();
      if (items != null) {
        Program item = CollectionsKt.getOrNull(items, position);
        if (item != null) {
          holder.bindProgramGrid(item);
        }
      }
    }
    else {
      holder.bindLoadMore();
    }
  }

  public final void setListener(
      Function1<? super Program, Unit> listener) {
    this.listener = listener;
  }

  public ProgramCarouselAdapter2(Context context) {
    super(context, R.dimen.carousel_view_base_width);
  }

  private ClickableViewHolder.PositionClickListener itemListener =
      new CarouselProgramListener(this);

  @Override
  protected ClickableViewHolder.PositionClickListener getItemClickListener() {
    return itemListener;
  }

  /**
   * The cast narrows the stored Function1<? super Program, Unit>. It holds because a function that
   * accepts a supertype of Program also accepts a Program.
   */
  public final Function1<Program, Unit> getListener() {
    return (Function1<Program, Unit>) listener;
  }

  @Override
  public CarouselItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return CarouselItemViewHolder.Companion.createBaseCover(parent);
  }

}
