/*
 * Click-enabled adapter that creates a MessageViewHolder for each row and binds the message at
 * that position after the base class's own binding.
 */
package cz.o2.o2tw.adapters;

import android.view.ViewGroup;

import cz.o2.o2tw.a.selection.ItemClickAdapter;
import cz.o2.o2tw.a.holders.MessageViewHolder;
import cz.o2.o2tw.core.models.MessageItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MessageAdapter
  extends ItemClickAdapter<MessageItem, MessageViewHolder>
{
  @Override
  public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new MessageViewHolder(parent);
  }
  
  @Override
  public void onBindViewHolder(MessageViewHolder holder, int position)
  {
    super.onBindViewHolder(holder, position);
    List<MessageItem> items = getItems();
    if (items != null)
    {
      // getOrNull returns null for an out-of-range position, which leaves the holder as the base
      // bind left it.
      MessageItem item = CollectionsKt.getOrNull(items, position);
      if (item != null) {
        holder.bindMessage(item);
      }
    }
  }
}
