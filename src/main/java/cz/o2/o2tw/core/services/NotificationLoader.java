/*
 * Runs as a one-argument function over an Anko async context for NotificationIntentService: it
 * loads one NotificationItem by id from the database and, if one is found, hands a
 * NotificationPublisher to the UI thread to show it. The publisher reads the context, id and type
 * back through this object's fields.
 */
package cz.o2.o2tw.core.services;

import android.content.Context;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.NotificationItem;
import cz.o2.o2tw.core.models.NotificationType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

final class NotificationLoader extends Lambda implements Function1 {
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

    public final void loadAndNotify(AnkoAsyncContext<NotificationIntentService> set) {
        // Kotlin's receiver null check; a null context throws before any database access.
        Intrinsics.checkParameterIsNotNull(set, "$receiver");
        // The lookup happens here, before any switch to the UI thread.
        final NotificationItem loadItem = this.database.notificationDao().getById(this.itemId);
        // A missing item ends the work quietly, with no notification and no UI callback.
        if (loadItem != null) {
            // Anko's uiThread runs the publisher on the main thread; the publisher keeps this
            // loader as its parent to reach the helper and fields.
            AsyncKt.uiThread(set, new NotificationPublisher(loadItem, this, set));
        }
    }

    @Override
    public Object invoke(Object p) {
        // The untyped invoke casts its argument, so anything but an AnkoAsyncContext fails with a
        // ClassCastException.
        this.loadAndNotify((AnkoAsyncContext) p);
        return Unit.INSTANCE;
    }
}
