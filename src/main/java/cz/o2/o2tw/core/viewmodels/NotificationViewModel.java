/*
 * Wraps a NotificationsViewModel built from the application and a null second argument. It keeps
 * that object's notifications LiveData from construction onward, so the view always observes one
 * fixed instance.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.NotificationItem;
import cz.o2.o2tw.carousel.NotificationsViewModel;

import java.util.List;

public final class NotificationViewModel extends AndroidViewModel {

    private final NotificationsViewModel notificationsViewModel;
    private final LiveData<List<NotificationItem>> notifications;

    public NotificationViewModel(Application application) {
        super(application);
        notificationsViewModel = new NotificationsViewModel(application, null);
        notifications = notificationsViewModel.getNotifications();
    }

    public final LiveData<List<NotificationItem>> getNotifications() {
        return notifications;
    }
}
