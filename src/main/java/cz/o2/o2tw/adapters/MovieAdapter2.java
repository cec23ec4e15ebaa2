/*
 * Binds Movie items into a footer grid of badge cells and sends view type 2 to a load-more cell.
 * Item clicks go to the MovieGridClickListener created with the adapter and returned by
 * getItemClickListener. The MovieAdapter.MovieSelectionListener set through setSelectionListener
 * is read back via getListener.
 */
package cz.o2.o2tw.adapters;

import android.view.ViewGroup;

import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.a.selection.FooterGridAdapter;
import cz.o2.o2tw.core.models.unity.Movie;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MovieAdapter2 extends FooterGridAdapter<Movie, CarouselItemViewHolder> {


  private MovieAdapter.MovieSelectionListener listener;

  public final void setSelectionListener(MovieAdapter.MovieSelectionListener listener) {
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

    // Type 2 marks the load-more footer. A null list or an index past the list's end skips
    // binding.
    if (getItemViewType(position) != 2) {
      List<Movie> items = getItems();
      if (items != null) {
        Movie item = CollectionsKt.getOrNull(items, position);
        if (item != null) {
          holder.bindMovie(item);
        }
      }
    }
    else {
      holder.bindLoadMore();
    }
  }

  private ClickableViewHolder.PositionClickListener itemListener = new MovieGridClickListener(this);

  @Override
  protected ClickableViewHolder.PositionClickListener getItemClickListener() {
    return itemListener;
  }

  public final MovieAdapter.MovieSelectionListener getListener() {
    return listener;
  }

  @Override
  public CarouselItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every view type, including the footer, gets the badge layout.
    return CarouselItemViewHolder.Companion.createBaseWithBadge(parent);
  }

}
