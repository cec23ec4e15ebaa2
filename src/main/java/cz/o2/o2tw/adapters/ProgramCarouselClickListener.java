/*
 * Click handler for ProgramCarouselAdapter. It turns a clicked position into the carousel's
 * program and invokes the function set on the carousel. The generic click and long-click entry
 * points use the interface's defaults.
 */
package cz.o2.o2tw.adapters;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ProgramCarouselClickListener
  implements ClickableViewHolder.PositionClickListener
{
  final ProgramCarouselAdapter carousel;
  
  ProgramCarouselClickListener(ProgramCarouselAdapter carousel)
  {
    this.carousel = carousel;
  }
  
  @Override
  public void onClick(View view)
  {
    ClickableViewHolder.PositionClickListener.DefaultImpls.onClick(this, view);
  }
  
  /**
   * Forwards to the interface default; this class invokes the carousel's function from
   * onItemLongClick.
   */
  @Override
  public void onItemClick(View view, int position)
  {
    // Long presses are dropped. Only a tap reaches the callback.
    ClickableViewHolder.PositionClickListener.DefaultImpls.onItemClick(this, view, position);
  }
  
  @Override
  public void onItemLongClick(View view, int position)
  {
    // A null list or an out-of-range position yields no program, and then the function is never
    // fetched.
    List<Program> items = this.carousel.getItems();
    if (items != null)
    {
      Program program = CollectionsKt.getOrNull(items, position);
      if (program != null)
      {
        // If no callback is set, the tap is a no-op.
        Function1<Program, Unit> listener = this.carousel.getItemClickListener2();
        if (listener != null) {
          listener.invoke(program);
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
