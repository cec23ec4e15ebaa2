/*
 * Item-click callback for the notification adapter. invoke casts its argument to NotificationItem
 * and passes it, with the fragment stored as receiver by the constructor, through the static
 * handleNotificationClick bridge.
 */
package cz.o2.o2tw.profile2;

import cz.o2.o2tw.core.models.NotificationItem;

// Function reference to NotificationListFragment.onNotificationClicked.
final class NotificationClickHandler extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    NotificationClickHandler(NotificationListFragment notificationListFragment) {
        // The arity 1 matches the single NotificationItem argument, and the fragment becomes the
        // receiver used in onNotificationClicked.
        super(1, notificationListFragment);
    }

    public final void onNotificationClicked(NotificationItem notificationItem) {
        // A null item throws here, before the fragment is reached.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(notificationItem, "p1");
        NotificationListFragment.handleNotificationClick((NotificationListFragment) this.receiver, notificationItem);
    }

    @Override
    public Object invoke(Object p1) {
        onNotificationClicked((NotificationItem) p1);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * getName, getOwner and getSignature together identify the target to Kotlin reflection, and
     * the owner is the fragment class.
     */
    @Override
    public final String getName() {
        return "onNotificationClicked";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NotificationListFragment.class);
    }

    @Override
    public final String getSignature() {
        // Descriptor for a method taking a NotificationItem and returning void. It must match the
        // name returned by getName().
        return "onNotificationClicked(Lcz/o2/o2tw/core/models/NotificationItem;)V";
    }
}
