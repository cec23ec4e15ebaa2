package cz.o2.o2tw.core.services;

import android.content.Context;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.NotificationItem;
import cz.o2.o2tw.core.models.NotificationType;

/**
 * Looks up one item by itemId and shows a notification for it only when the item exists.
 */
final class NotificationLoader extends e.e.b.m implements e.e.a.b_2 {
    final NotificationIntentService helper;
    final AppDatabase database;
    final long itemId;
    final Context context;
    final NotificationType type;

    NotificationLoader(NotificationIntentService helper, AppDatabase database, long itemId, Context context,
        NotificationType typeArg) {
        super(1);
        this.helper = helper;
        this.database = database;
        this.itemId = itemId;
        this.context = context;
        this.type = typeArg;
    }

    public final void loadAndNotify(h.a.a.a_2<NotificationIntentService> set) {
        e.e.b.l.b(set, "$receiver");
        // A missing row gives null. In that case no publisher is created and no notification is
        // shown.
        final NotificationItem loadItem = this.database.channelUpdateInfoDao().b(this.itemId);
        if (loadItem != null) {
            // The publisher gets this loader as its parent, so it reuses the same context, id and
            // type.
            h.a.a.h_2.a(set, new NotificationPublisher(loadItem, this, set));
        }
    }

    @Override
    public Object b(Object p) {
        this.loadAndNotify((h.a.a.a_2) p);
        return e.s.a;
    }
}
