/*
 * Zero-argument function, arity 0 passed to Lambda, that returns the notifications LiveData from
 * the notification controller of a ProgramDetailViewModel.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.NotificationItem;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NotificationsLiveDataProvider extends Lambda<LiveData<List<NotificationItem>>> implements Function0<LiveData<List<NotificationItem>>> {
    final ProgramDetailViewModel model;

    NotificationsLiveDataProvider(ProgramDetailViewModel receiver) {
        super(0);
        this.model = receiver;
    }

    @Override
    public final LiveData<List<NotificationItem>> invoke() {
        return ProgramDetailViewModel.getNotificationController(this.model).getNotificationsData();
    }
}
