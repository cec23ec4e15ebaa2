/*
 * Background task queued by NotificationsViewModel.clearAll that removes notifications by the
 * given id through the view model's repository.
 */
package cz.o2.o2tw.carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class RemoveNotificationAction extends Lambda<Unit> implements Function1<AnkoAsyncContext<NotificationsViewModel>, Unit> {
    final long id;
    final NotificationsViewModel viewModel;

    RemoveNotificationAction(long id, NotificationsViewModel notificationsViewModel) {
        super(1);
        this.id = id;
        this.viewModel = notificationsViewModel;
    }

    /**
     * The id is a primitive captured when the task is built, so it cannot be null here. The Anko
     * receiver is not used.
     */
    public final void execute(AnkoAsyncContext<NotificationsViewModel> receiver) {
        NotificationsViewModel.getRepository(this.viewModel).removeNotification(this.id);
    }

    @Override
    public Unit invoke(AnkoAsyncContext<NotificationsViewModel> receiver) {
        execute(receiver);
        return Unit.INSTANCE;
    }
}
