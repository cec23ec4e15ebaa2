/*
 * Binds RemoteDevice entries as header rows or device rows, taking each row's view type from the
 * item's own type. getItemViewType feeds onCreateViewHolder, which passes the view type into
 * RemoteDeviceViewHolder. It also feeds onBindViewHolder, which calls bindHeader for HEADER and
 * bindItem for ITEM or OFF.
 */
package cz.o2.o2tw.adapters;

import android.view.ViewGroup;

import cz.o2.o2tw.a.holders.RemoteDeviceViewHolder;
import cz.o2.o2tw.a.selection.ItemClickAdapter;
import cz.o2.o2tw.core.models.view.remote.RemoteDevice;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class RemoteDeviceAdapter extends ItemClickAdapter<RemoteDevice,
    RemoteDeviceViewHolder> {

  @Override public void onBindViewHolder(RemoteDeviceViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    List<RemoteDevice> items = getItems();
    if (items != null) {
      RemoteDevice item = CollectionsKt.getOrNull(items, position);
      if (item != null) {
        int viewType = getItemViewType(position);
        if (viewType == RemoteDevice.RemoteDeviceViewType.HEADER.getViewType()) {
          holder.bindHeader(item);
        }
        else if (viewType == RemoteDevice.RemoteDeviceViewType.ITEM.getViewType()
            || viewType == RemoteDevice.RemoteDeviceViewType.OFF.getViewType()) {
          holder.bindItem(item);
        }
        else {
          // A type other than HEADER, ITEM and OFF stops binding with an exception that names the
          // position.
          throw new IllegalStateException("Do not know view type of the item on position "
              + position);
        }
      }
    }
  }

  @Override
  public int getItemViewType(int position) {
    List<RemoteDevice> items = getItems();
    // This uses get directly, so a null list or an out-of-range position throws here.
    return items.get(position).getType().getViewType();
  }

  @Override public RemoteDeviceViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    return new RemoteDeviceViewHolder(parent, viewType);
  }
}
