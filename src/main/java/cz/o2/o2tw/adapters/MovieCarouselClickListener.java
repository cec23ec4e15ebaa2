/*
 * Click handler for MovieCarouselAdapter. It turns a clicked position into the carousel's movie
 * and invokes the function set on the carousel. The generic click and long-click callbacks use the
 * interface's defaults.
 */
package cz.o2.o2tw.adapters;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class MovieCarouselClickListener
  implements ClickableViewHolder.PositionClickListener
{
  final MovieCarouselAdapter carousel;
  
  MovieCarouselClickListener(MovieCarouselAdapter carousel)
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
    // A null list or an out-of-range position yields no movie, and then the function is not looked
    // up at all.
    List<Movie> items = this.carousel.getItems();
    if (items != null)
    {
      Movie movie = CollectionsKt.getOrNull(items, position);
      if (movie != null)
      {
        // If no callback is set, the tap is a no-op.
        Function1<Movie, Unit> listener = this.carousel.getItemClickListener3();
        if (listener != null) {
          listener.invoke(movie);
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
