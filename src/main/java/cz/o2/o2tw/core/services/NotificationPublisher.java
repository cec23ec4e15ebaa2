package cz.o2.o2tw.core.services;

import cz.o2.o2tw.core.models.NotificationItem;

/**
 * Shows the notification for one loaded item, using the context, item id and type held by the
 * NotificationLoader that created it.
 */
final class NotificationPublisher extends e.e.b.m implements e.e.a.b_2 {
    final NotificationItem notification;
    final NotificationLoader parent;
    final h.a.a.a_2 asyncContext1;

    NotificationPublisher(NotificationItem notificationItem, NotificationLoader loader, h.a.a.a_2 asyncContext) {
        super(1);
        this.notification = notificationItem;
        this.parent = loader;
        this.asyncContext1 = asyncContext;
    }

    /**
     * The notification is shown through the parent's service and context, not through the service
     * passed in.
     */
    public final void publish(NotificationIntentService notificationIntentService) {
        e.e.b.l.b(notificationIntentService, "it");
        this.parent.helper.showNotification(
            this.parent.context,
            this.parent.itemId, 0,
            this.notification.getTitle(),
            this.notification.getStartTimestamp(),
            this.notification.getChannelName(),
            this.parent.type
        );
    }

    @Override
    public Object b(Object p) {
        this.publish((NotificationIntentService) p);
        return e.s.a;
    }
}
