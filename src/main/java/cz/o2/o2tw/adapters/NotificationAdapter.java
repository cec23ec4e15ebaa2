/*
 * Binds NotificationItem rows into NotificationViewHolder after ItemClickAdapter's own binding has
 * run.
 */
package cz.o2.o2tw.adapters;

import android.view.ViewGroup;

import cz.o2.o2tw.a.holders.NotificationViewHolder;
import cz.o2.o2tw.a.selection.ItemClickAdapter;
import cz.o2.o2tw.core.models.NotificationItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class NotificationAdapter extends ItemClickAdapter<NotificationItem,
    NotificationViewHolder> {

  @Override
  public void onBindViewHolder(NotificationViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    // getOrNull turns a null list or an out-of-range position into a no-op instead of an
    // exception.
    List<NotificationItem> items = getItems();
    if (items != null) {
      NotificationItem item = CollectionsKt.getOrNull(items, position);
      if (item != null) {
        holder.bindNotification(item);
      }
    }
  }

  @Override
  public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row uses the same holder type, and viewType is not consulted.
    return new NotificationViewHolder(parent);
  }
}
