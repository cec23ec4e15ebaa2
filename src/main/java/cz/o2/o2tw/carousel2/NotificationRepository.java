/*
 * Keeps stored notifications. The constructor opens one DAO query for notifications of type
 * PROGRAM_STARTING, and getNotifications hands out that same LiveData on every call. Instances
 * come from the nested Companion holder, which is given NotificationRepositoryConstructor as its
 * factory. The write methods go straight to the notification DAO.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.LiveData;
import android.support.annotation.WorkerThread;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.NotificationItem;
import cz.o2.o2tw.core.models.NotificationType;
import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.data.livedata.DatabaseRepository;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationRepository extends DatabaseRepository {
    public static final Companion Companion = new Companion(null);
    private final LiveData<List<NotificationItem>> notifications;

    public static final class Companion extends SingletonHolder<NotificationRepository, AppDatabase> {
        private Companion() {
            super(NotificationRepositoryConstructor.INSTANCE);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private NotificationRepository(AppDatabase appDatabase) {
        super(appDatabase);
        // Only PROGRAM_STARTING items are observed, even though saveNotification accepts a
        // NotificationItem of any type.
        this.notifications = getDatabase().notificationDao().observeByType(NotificationType.PROGRAM_STARTING.name());
    }

    public NotificationRepository(AppDatabase appDatabase, DefaultConstructorMarker marker) {
        this(appDatabase);
    }

    @WorkerThread
    public final void removeNotification(long id) {
        getDatabase().notificationDao().deleteById(id);
    }

    @WorkerThread
    public final void saveNotification(NotificationItem notificationItem) {
        Intrinsics.checkParameterIsNotNull(notificationItem, "notificationItem");
        getDatabase().notificationDao().insert(notificationItem);
    }

    public final LiveData<List<NotificationItem>> getNotifications() {
        return this.notifications;
    }
}
