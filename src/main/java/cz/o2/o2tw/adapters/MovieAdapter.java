/*
 * Grid adapter for movies shown in badge-style carousel cells. Each position is bound to its
 * movie, except positions whose view type is 2, which get the load-more binding. Its click
 * handler, MovieAdapterClickListener, reads the selection listener stored here when a cell is
 * clicked. Recycled holders are reset through recycle.
 */
package cz.o2.o2tw.adapters;

import android.view.ViewGroup;

import cz.o2.o2tw.a.selection.FooterGridAdapter;
import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MovieAdapter
  extends FooterGridAdapter<Movie, CarouselItemViewHolder>
{
  private ClickableViewHolder.PositionClickListener clickCallbacks = new MovieAdapterClickListener(this);
  private MovieSelectionListener selectionListener;
  
  @Override
  protected ClickableViewHolder.PositionClickListener getItemClickListener()
  {
    return this.clickCallbacks;
  }
  
  public final MovieSelectionListener getListener()
  {
    return this.selectionListener;
  }
  
  @Override
  public CarouselItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Every view type, type 2 included, gets the same badge holder; only the bind step differs.
    return CarouselItemViewHolder.Companion.createBaseWithBadge(parent);
  }
  
  @Override
  public void onBindViewHolder(CarouselItemViewHolder holder, int position)
  {
    super.onBindViewHolder(holder, position);
    // View type 2 skips the item lookup, so such a position needs no matching movie.
    if (getItemViewType(position) != 2)
    {
      List<Movie> items = getItems();
      if (items != null)
      {
        // An out-of-range position gives null and leaves the holder unbound.
        Movie movie = CollectionsKt.getOrNull(items, position);
        if (movie != null) {
          holder.bindMovie(movie);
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
    // Runs after the base recycle, so the holder clears its own state before reuse.
    holder.recycle();
  }
  
  public final void setSelectionListener(MovieSelectionListener selectionListener)
  {
    this.selectionListener = selectionListener;
  }
  
  public interface MovieSelectionListener
  {
    void onMovieSelected(Movie movie);
  }
}
