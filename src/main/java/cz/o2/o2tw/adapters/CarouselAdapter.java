/*
 * Adapts a list of Carousel items to a footer grid. Each position is bound either to a carousel
 * cell or, for view type 2, to a load-more cell. The holder layout is picked once per adapter from
 * the section type passed to the constructor. Clicks reach the grid through getItemClickListener,
 * which returns the CarouselClickListener built in the constructor. The OnCarouselClickListener
 * set through setSelectionListener is read back by getListener. Holders release their state in
 * onViewRecycled after the superclass has run.
 */
package cz.o2.o2tw.adapters;

import android.view.ViewGroup;

import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.a.selection.FooterGridAdapter;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.SectionType;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class CarouselAdapter extends FooterGridAdapter<Carousel, CarouselItemViewHolder> {

  /**
   * View click listener for item selection. The callback will supply you with the carousel
   * click at the given position
   */
  public interface OnCarouselClickListener {
    void onCarouselClick(Carousel carousel);
  }

  /**
   * Stays null until setSelectionListener is called, so getListener returns null before then.
   */
  private OnCarouselClickListener listener;

  public final void setSelectionListener(OnCarouselClickListener listener) {
    this.listener = listener;
  }

  @Override public void onViewRecycled(CarouselItemViewHolder holder) {
    super.onViewRecycled(holder);
    holder.recycle();
  }

  @Override public void onBindViewHolder(CarouselItemViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    // View type 2 is the load-more cell. Other positions bind a carousel, and a null list or a
    // position past the list's end leaves the holder unbound.
    if (getItemViewType(position) != 2) {
      List<Carousel> items = getItems();
      if (items != null) {
        Carousel item = CollectionsKt.getOrNull(items, position);
        if (item != null) {
          holder.bindCarousel(item);
        }
      }
    }
    else {
      holder.bindLoadMore();
    }
  }

  private final int carouselType;
  private ClickableViewHolder.PositionClickListener itemListener;

  @Override
  protected ClickableViewHolder.PositionClickListener getItemClickListener() {
    return itemListener;
  }

  public final OnCarouselClickListener getListener() {
    return listener;
  }

  @Override public CarouselItemViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    int carouselType = this.carouselType;

    // viewType is ignored, so the load-more cell uses the same layout as the items. For example, a
    // type equal to SectionType.LIST's value yields createBaseNoBadge, and a value matching none
    // of the three sections falls back to createBase.
    return carouselType == SectionType.CHANNELS.getIntValue()
        ? CarouselItemViewHolder.Companion.createSquare(parent)
        : carouselType == SectionType.LIST.getIntValue()
            ? CarouselItemViewHolder.Companion.createBaseNoBadge(parent)
            : carouselType == SectionType.CATEGORY_TV.getIntValue()
                ? CarouselItemViewHolder.Companion.createSquareBase(parent)
                : CarouselItemViewHolder.Companion.createBase(parent);
  }

  public CarouselAdapter(int carouselType) {
    this.carouselType = carouselType;
    itemListener = new CarouselClickListener(this);
  }

}
