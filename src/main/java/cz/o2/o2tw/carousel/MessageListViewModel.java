/*
 * Exposes the message items stored in the app database as LiveData. The repository comes from its
 * factory for the shared database instance, and its messages LiveData is taken once in the
 * constructor, so every getMessages call returns the same object.
 */
package cz.o2.o2tw.carousel;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.carousel2.MessageItemsRepository;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.MessageItem;

import java.util.List;

public final class MessageListViewModel {
    private final AppDatabase database;
    private final MessageItemsRepository messageRepository;
    private final LiveData<List<MessageItem>> messages;

    public MessageListViewModel(Application application) {
        this.database = AppDatabase.Companion.getInstance(application);
        this.messageRepository = MessageItemsRepository.factory.getInstance(this.database);
        this.messages = this.messageRepository.getMessages();
    }

    public final LiveData<List<MessageItem>> getMessages() {
        return this.messages;
    }
}
