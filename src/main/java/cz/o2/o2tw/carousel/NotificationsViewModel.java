/*
 * Exposes stored notifications as LiveData and queues adds and removals on a background thread
 * through Anko's doAsync. AddNotificationAction and RemoveNotificationAction do the work and reach
 * the repository through the static getRepository accessor. Both writes need a non-null userId;
 * without one, clearAll and addNotification do nothing.
 */
package cz.o2.o2tw.carousel;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.carousel2.NotificationRepository;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.NotificationItem;

import java.util.List;

public final class NotificationsViewModel {
    private final AppDatabase database;
    private final NotificationRepository repository;
    private final LiveData<List<NotificationItem>> notifications;
    private final Long userId;

    public NotificationsViewModel(Application application, Long userId) {
        this.userId = userId;
        this.database = AppDatabase.Companion.getInstance(application);
        this.repository = NotificationRepository.Companion.getInstance(this.database);
        this.notifications = this.repository.getNotifications();
    }

    public static final NotificationRepository getRepository(NotificationsViewModel $this) {
        return $this.repository;
    }

    /**
     * The user id itself is passed to removeNotification as the id to remove.
     */
    public final void clearAll() {
        Long id = this.userId;
        if (id != null) {
            org.jetbrains.anko.AsyncKt.doAsync(this, null, new RemoveNotificationAction(id.longValue(), this));
        }
    }

    public final void addNotification(NotificationItem notification) {
        if (this.userId != null) {
            this.userId.longValue();
            org.jetbrains.anko.AsyncKt.doAsync(this, null, new AddNotificationAction(this, notification));
        }
    }

    public final LiveData<List<NotificationItem>> getNotifications() {
        return this.notifications;
    }

    /**
     * Whether the loaded notifications contain the one with the id of this view model.
     */
    public final boolean hasNotifications() {
        boolean z = true;
        // getValue is the last emitted list and is null before the LiveData has emitted, in which
        // case the result is false.
        List<NotificationItem> list = this.notifications.getValue();
        NotificationItem found = null;
        if (list != null) {
            for (NotificationItem notificationItem : list) {
                long id = notificationItem.getId();
                Long userId = this.userId;
                // Example: with userId 7 and items whose ids are 3 and 7, the loop stops at the
                // second item and the result is true. With a null userId, no item matches and the
                // result is false.
                if (userId != null && id == userId.longValue()) {
                    found = notificationItem;
                    break;
                }
            }
        }
        if (found == null) {
            z = false;
        }
        return z;
    }
}
