/*
 * Exposes the stored messages as a LiveData list. The list is built once in the constructor from
 * the message DAO's sorted-list query, so every getMessages call returns that same LiveData
 * object. The static factory, a SingletonHolder set up with MessageItemsConstructor, creates the
 * repository from an AppDatabase.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.database.dao.MessageDao;
import cz.o2.o2tw.core.models.MessageItem;
import cz.o2.o2tw.data.livedata.DatabaseRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class MessageItemsRepository extends DatabaseRepository {
    /**
     * Created once, when the class is loaded.
     */
    public static final MessageItemsRepository.MessageItemsFactory factory = new MessageItemsRepository.MessageItemsFactory((DefaultConstructorMarker) null);
    private final LiveData<List<MessageItem>> messages;

    private MessageItemsRepository(AppDatabase database) {
        super(database);
        // Calls through the DAO's default-argument helper; mask 1 makes it use the declared
        // default for the first extra parameter. getDatabase returns the database handed to super.
        this.messages = MessageDao.MessageDaoDefaults.loadSortedList(this.getDatabase().messageDao(), 0, 1, (Object) null);
    }

    /**
     * Public entry point for the constructor reference; the marker is ignored.
     */
    public MessageItemsRepository(AppDatabase database, DefaultConstructorMarker marker) {
        this(database);
    }

    public final LiveData<List<MessageItem>> getMessages() {
        return this.messages;
    }

    public static final class MessageItemsFactory extends SingletonHolder<MessageItemsRepository, AppDatabase> {
        private MessageItemsFactory() {
            super(MessageItemsConstructor.INSTANCE);
        }

        public MessageItemsFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
