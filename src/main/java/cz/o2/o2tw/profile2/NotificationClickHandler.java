package cz.o2.o2tw.profile2;

import cz.o2.o2tw.core.models.NotificationItem;

// Function reference to NotificationListFragment.onNotificationClicked.
final class NotificationClickHandler extends e.e.b.j implements e.e.a.b_2 {
    NotificationClickHandler(NotificationListFragment notificationListFragment) {
        super(1, notificationListFragment);
    }

    public final void onNotificationClicked(NotificationItem notificationItem) {
        e.e.b.l.b(notificationItem, "p1");
        NotificationListFragment.handleNotificationClick((NotificationListFragment) this.c, notificationItem);
    }

    @Override
    public Object b(Object p1) {
        onNotificationClicked((NotificationItem) p1);
        return e.s.a;
    }

    @Override
    public final String f() {
        return "onNotificationClicked";
    }

    @Override
    public final e.g.e_2 g() {
        return e.e.b.q.a(NotificationListFragment.class);
    }

    @Override
    public final String i() {
        // Descriptor for a method taking a NotificationItem and returning void. It must match the
        // name returned by f().
        return "onNotificationClicked(Lcz/o2/o2tw/core/models/NotificationItem;)V";
    }
}
