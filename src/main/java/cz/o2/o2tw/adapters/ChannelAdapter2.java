/*
 * Binds Channel items to cover holders in a simple list, with one CarouselCoverViewHolder per row
 * whatever the view type.
 */
package cz.o2.o2tw.adapters;

import android.view.ViewGroup;

import cz.o2.o2tw.a.holders.CarouselCoverViewHolder;
import cz.o2.o2tw.a.selection.SimpleListAdapter;
import cz.o2.o2tw.core.models.unity.Channel;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ChannelAdapter2 extends SimpleListAdapter<Channel,
    CarouselCoverViewHolder> {

  @Override
  public void onBindViewHolder(CarouselCoverViewHolder holder, int position) {
    // The superclass bind is not called here. A null list or an out-of-range position leaves the
    // holder as it was.
    List<Channel> items = getItems();
    if (items != null) {
      Channel item = CollectionsKt.getOrNull(items, position);
      if (item != null) {
        holder.bindChannel(item);
      }
    }
  }

  @Override
  public CarouselCoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CarouselCoverViewHolder(parent);
  }

}
