/*
 * LiveData observer that hands each new message list to the messages fragment's adapter.
 */
package cz.o2.o2tw.profile2;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.MessageItem;

import java.util.List;

final class MessagesObserver<T> implements Observer<List<? extends MessageItem>> {
    final MyMessagesFragment owner;

    MessagesObserver(MyMessagesFragment myMessagesFragment) {
        this.owner = myMessagesFragment;
    }

    @Override
    public final void onChanged(List<? extends MessageItem> it) {
        // This throws UninitializedPropertyAccessException if it runs before onViewCreated has
        // created the adapter.
        MyMessagesFragment.getMessageListAdapter(this.owner).setItems(it);
    }
}
