/*
 * Adapter that turns channel-with-program items into ChannelViewHolder views in two ways: the
 * normal RecyclerView create/bind path, or all at once through createItemViews. createItemViews
 * calls onBindViewHolder, so both paths bind a channel the same way.
 */
package cz.o2.o2tw.adapters;

import android.view.View;
import android.view.ViewGroup;

import cz.o2.o2tw.a.selection.ItemClickAdapter;
import cz.o2.o2tw.a.holders.ChannelViewHolder;
import cz.o2.o2tw.core.models.unity.ChannelWithProgram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class ChannelAdapter
  extends ItemClickAdapter<ChannelWithProgram, ChannelViewHolder>
{
  /**
   * Builds a fresh holder and bound view for each item, with no recycling. It returns null when
   * the item list is null and an empty list when the list is empty.
   */
  public final List<View> createItemViews(ViewGroup parent)
  {
    List<ChannelWithProgram> items = getItems();
    ArrayList<View> views;
    if (items != null)
    {
      Iterable<Integer> positions = RangesKt.until(0, items.size());
      // A range is not a Collection, so the capacity hint falls back to 10; the list still grows
      // to fit, so 25 channels give 25 views.
      views = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positions, 10));
      Iterator<Integer> iterator = positions.iterator();
      while (iterator.hasNext())
      {
        // The range's iterator is an IntIterator, so nextInt reads the position without boxing.
        int position = ((IntIterator) iterator).nextInt();
        ChannelViewHolder holder = new ChannelViewHolder(parent);
        onBindViewHolder(holder, position);
        views.add(holder.itemView);
      }
    }
    else
    {
      views = null;
    }
    return views;
  }
  
  @Override
  public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new ChannelViewHolder(parent);
  }
  
  @Override
  public void onBindViewHolder(ChannelViewHolder holder, int position)
  {
    super.onBindViewHolder(holder, position);
    List<ChannelWithProgram> items = getItems();
    if (items != null)
    {
      // getOrNull yields null for a position outside the list, so such a holder is left unbound
      // instead of throwing.
      ChannelWithProgram channel = CollectionsKt.getOrNull(items, position);
      if (channel != null) {
        holder.bind(channel);
      }
    }
  }
}
