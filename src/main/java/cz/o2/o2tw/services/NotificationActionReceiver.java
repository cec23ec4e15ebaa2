/*
 * Relays each reminder broadcast to NotificationService by retargeting the received Intent, extras
 * and all, at that service and passing it to the service companion's enqueue.
 */
package cz.o2.o2tw.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationActionReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(intent, "intent");

		NotificationService.Companion.enqueue(context, intent.setClass(context, NotificationService.class));
	}
}
