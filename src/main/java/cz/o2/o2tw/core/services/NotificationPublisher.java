/*
 * The UI-thread step after NotificationLoader has found an item: it forwards the item's title,
 * start timestamp and channel name, together with the loader's context, id and type, to the
 * helper's showNotification.
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.core.models.NotificationItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;

final class NotificationPublisher extends Lambda implements Function1 {
    final NotificationItem notification;
    final NotificationLoader parent;
    final AnkoAsyncContext asyncContext1;

    NotificationPublisher(NotificationItem notificationItem, NotificationLoader loader, AnkoAsyncContext asyncContext) {
        super(1);
        this.notification = notificationItem;
        this.parent = loader;
        this.asyncContext1 = asyncContext;
    }

    public final void publish(NotificationIntentService notificationIntentService) {
        Intrinsics.checkParameterIsNotNull(notificationIntentService, "it");
        // The 0 between the id and the title is passed as is; its meaning lies with
        // showNotification.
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
    public Object invoke(Object p) {
        // Casts its argument to the service, so any other type fails with a ClassCastException;
        // the result is Unit.
        this.publish((NotificationIntentService) p);
        return Unit.INSTANCE;
    }
}
