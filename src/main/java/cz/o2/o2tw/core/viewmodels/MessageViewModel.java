/*
 * Exposes a message list to the view. It creates a MessageListViewModel with the application and
 * keeps its messages LiveData, which is read once at construction so observers always get the same
 * instance.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.MessageItem;
import cz.o2.o2tw.carousel.MessageListViewModel;

import java.util.List;

public final class MessageViewModel extends AndroidViewModel {

    private final MessageListViewModel messageListViewModel;
    private final LiveData<List<MessageItem>> messages;

    public MessageViewModel(Application application) {
        super(application);
        messageListViewModel = new MessageListViewModel(application);
        messages = messageListViewModel.getMessages();
    }

    public final LiveData<List<MessageItem>> getMessages() {
        return messages;
    }
}
