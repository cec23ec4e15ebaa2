package cz.o2.o2tw.adapters;

import android.view.ViewGroup;

import cz.o2.o2tw.a.holders.DimensionViewHolder;
import cz.o2.o2tw.a.selection.ItemClickAdapter;
import cz.o2.o2tw.core.models.view.dimension.Dimension;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * The dimensions sheet (programs of one multi-dimension broadcast): a header row and one row per
 * program, typed by each item's DimensionViewType; a click hands the item to the click callback.
 */
public final class DimensionAdapter extends ItemClickAdapter<Dimension, DimensionViewHolder> {

  @Override public void onBindViewHolder(DimensionViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    List<Dimension> items = getItems();
    if (items != null) {
      Dimension item = CollectionsKt.getOrNull(items, position);
      if (item != null) {
        if (getItemViewType(position) == Dimension.DimensionViewType.HEADER.getViewType()) {
          holder.bindHeader(item);
        }
        else {
          holder.bindItem(item);
        }
      }
    }
  }

  @Override
  public int getItemViewType(int position) {
    return getItems().get(position).getType().getViewType();
  }

  @Override public DimensionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DimensionViewHolder(parent, viewType);
  }
}
