/*
 * Column-grid adapter for programs that passes the carousel_view_base_landscape_width dimension to
 * its base and uses landscape cells. Type-2 positions show load-more; the others bind program
 * detail. ProgramCarouselClickListener resolves clicked positions and calls the Kotlin function
 * stored through setItemClickListener.
 */
package cz.o2.o2tw.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cz.o2.o2tw.R;
import cz.o2.o2tw.a.selection.ColumnGridAdapter;
import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ProgramCarouselAdapter
  extends ColumnGridAdapter<Program, CarouselItemViewHolder>
{
  /**
   * Null until set; typed to accept Program or any supertype.
   */
  private Function1<? super Program, Unit> itemClickListener2;
  private ClickableViewHolder.PositionClickListener clickCallbacks = new ProgramCarouselClickListener(this);
  
  public ProgramCarouselAdapter(Context context)
  {
    super(context, R.dimen.carousel_view_base_landscape_width);
  }
  
  @Override
  protected ClickableViewHolder.PositionClickListener getItemClickListener()
  {
    return this.clickCallbacks;
  }
  
  public final Function1<Program, Unit> getItemClickListener2()
  {
    // Narrowing the parameter type is sound because a function that takes a supertype of Program
    // accepts any Program.
    return (Function1<Program, Unit>) this.itemClickListener2;
  }
  
  @Override
  public CarouselItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return CarouselItemViewHolder.Companion.createLandscape(parent);
  }
  
  @Override
  public void onBindViewHolder(CarouselItemViewHolder holder, int position)
  {
    super.onBindViewHolder(holder, position);
    // A type-2 position skips the list and binds load-more.
    if (getItemViewType(position) != 2)
    {
      List<Program> items = getItems();
      if (items != null)
      {
        // An out-of-range position yields null and the holder stays unbound.
        Program program = CollectionsKt.getOrNull(items, position);
        if (program != null) {
          holder.bindProgramDetail(program);
        }
      }
    }
    else
    {
      holder.bindLoadMore();
    }
  }
  
  @Override
  public void onViewRecycled(CarouselItemViewHolder holder)
  {
    super.onViewRecycled(holder);
    holder.recycle();
  }
  
  public final void setItemClickListener(Function1<? super Program, Unit> listener)
  {
    // The click handler reads this through the getter on every click, so a new or cleared function
    // applies from the next click.
    this.itemClickListener2 = listener;
  }
}
