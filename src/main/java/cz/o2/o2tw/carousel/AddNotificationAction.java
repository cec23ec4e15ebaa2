/*
 * Background task that saves one notification through the view model's repository.
 * NotificationsViewModel.addNotification builds it and passes it to Anko's doAsync, which calls
 * invoke off the main thread.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.NotificationItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class AddNotificationAction extends Lambda<Unit> implements Function1<AnkoAsyncContext<NotificationsViewModel>, Unit> {
    final NotificationItem notification;
    final NotificationsViewModel viewModel;

    AddNotificationAction(NotificationsViewModel notificationsViewModel, NotificationItem notificationItem) {
        super(1);
        this.viewModel = notificationsViewModel;
        this.notification = notificationItem;
    }

    /**
     * The Anko receiver is not used; the save goes through the static repository accessor on the
     * view model.
     */
    public final void execute(AnkoAsyncContext<NotificationsViewModel> receiver) {
        NotificationsViewModel.getRepository(this.viewModel).saveNotification(this.notification);
    }

    @Override
    public Unit invoke(AnkoAsyncContext<NotificationsViewModel> receiver) {
        // Runs the save, then returns Unit as the Kotlin function type requires.
        execute(receiver);
        return Unit.INSTANCE;
    }
}
