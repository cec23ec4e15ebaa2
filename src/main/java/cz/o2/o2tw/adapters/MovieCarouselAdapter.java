/*
 * Column-grid adapter for movies that passes the carousel_view_base_width dimension to its base
 * and uses rating-style cells. Positions of view type 2 show a load-more cell; all others bind
 * their movie. Clicks go through MovieCarouselClickListener, which looks up the movie and calls
 * the Kotlin function stored by setItemClickListener.
 */
package cz.o2.o2tw.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cz.o2.o2tw.R;
import cz.o2.o2tw.a.selection.ColumnGridAdapter;
import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class MovieCarouselAdapter
  extends ColumnGridAdapter<Movie, CarouselItemViewHolder>
{
  /**
   * Holds a function that accepts Movie or any supertype; null until setItemClickListener runs.
   */
  private Function1<? super Movie, Unit> itemClickListener3;
  private ClickableViewHolder.PositionClickListener clickCallbacks = new MovieCarouselClickListener(this);
  
  public MovieCarouselAdapter(Context context)
  {
    super(context, R.dimen.carousel_view_base_width);
  }
  
  @Override
  protected ClickableViewHolder.PositionClickListener getItemClickListener()
  {
    return this.clickCallbacks;
  }
  
  public final Function1<Movie, Unit> getItemClickListener3()
  {
    // The cast narrows the declared parameter type; this holds because any function that takes a
    // supertype of Movie also accepts a Movie.
    return (Function1<Movie, Unit>) this.itemClickListener3;
  }
  
  @Override
  public CarouselItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return CarouselItemViewHolder.Companion.createBaseWithRating(parent);
  }
  
  @Override
  public void onBindViewHolder(CarouselItemViewHolder holder, int position)
  {
    super.onBindViewHolder(holder, position);
    // A type-2 position never reads the item list and gets the load-more binding.
    if (getItemViewType(position) != 2)
    {
      List<Movie> items = getItems();
      if (items != null)
      {
        // An out-of-range position yields null and the holder stays unbound.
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
    holder.recycle();
  }
  
  public final void setItemClickListener(Function1<? super Movie, Unit> listener)
  {
    // Replacing or clearing the function takes effect on the next click, since the click handler
    // reads it through the getter each time.
    this.itemClickListener3 = listener;
  }
}
