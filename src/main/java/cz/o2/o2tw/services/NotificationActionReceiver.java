package cz.o2.o2tw.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import e.e.b.l;

public final class NotificationActionReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		l.b(context, "context");
		l.b(intent, "intent");

		// Retargets the same intent at NotificationService, so its action and extras carry over.
		NotificationService.Companion.enqueue(context, intent.setClass(context, NotificationService.class));
	}
}
