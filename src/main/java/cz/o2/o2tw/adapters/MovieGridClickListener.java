/*
 * Click handler tied to a MovieAdapter2. It maps a position to that adapter's movie and reports it
 * to the MovieAdapter.MovieSelectionListener taken from the adapter. The remaining callbacks use
 * the interface's defaults.
 */
package cz.o2.o2tw.adapters;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MovieGridClickListener
  implements ClickableViewHolder.PositionClickListener
{
  final MovieAdapter2 adapter;
  
  MovieGridClickListener(MovieAdapter2 adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    ClickableViewHolder.PositionClickListener.DefaultImpls.onClick(this, view);
  }
  
  /**
   * Passes to the interface default; the selection listener is called from onItemLongClick.
   */
  @Override
  public void onItemClick(View view, int position)
  {
    // A long press is ignored. A tap selects the movie.
    ClickableViewHolder.PositionClickListener.DefaultImpls.onItemClick(this, view, position);
  }
  
  @Override
  public void onItemLongClick(View view, int position)
  {
    // Nothing is reported when the adapter has no items, the position is past the end or no
    // listener is set.
    List<Movie> items = this.adapter.getItems();
    if (items != null)
    {
      Movie movie = CollectionsKt.getOrNull(items, position);
      if (movie != null)
      {
        MovieAdapter.MovieSelectionListener listener = this.adapter.getListener();
        if (listener != null) {
          listener.onMovieSelected(movie);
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
