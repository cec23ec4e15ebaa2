/*
 * Handles Firebase Cloud Messaging callbacks. A message that carries both a notification title and
 * a body is shown as a local notification, and tapping it sends a VIEW intent for the message's
 * "link" data entry. A new token is saved in preferences, after which a user metadata update is
 * queued.
 */
package cz.o2.o2tw.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.app.NotificationCompat
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cz.o2.o2tw.R
import cz.o2.o2tw.common.AppPreferences
import cz.o2.o2tw.core.services.UpdateUserMetadataJobIntentService

class PushMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)

        Log.d("PushMessagingService", "Message received")


        // Notification
        if (remoteMessage?.notification?.title != null && remoteMessage.notification?.body != null) {
            val builder = NotificationCompat.Builder(this, "local_notifications")
                .setContentTitle(remoteMessage.notification!!.title)
                .setContentText(remoteMessage.notification!!.body)
                .setSmallIcon(R.drawable.ic_notification_o2tv)
                .setAutoCancel(true)

            val intent = Intent(Intent.ACTION_VIEW)
            // When there is no "link" entry, or parsing throws, the intent data stays null and the
            // intent carries no URI.
            intent.data = remoteMessage.data?.get("link")?.let {
                try {
                    Uri.parse(it)
                } catch (e: Exception) {
                    null
                }
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            builder.setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    0
                )
            )

            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The id comes from the message id's hash, or 0 when there is none, so messages with
            // the same id replace each other's notification.
            manager.notify(remoteMessage.messageId?.hashCode() ?: 0, builder.build())
        }
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        AppPreferences.FcmPreferences.instance.fcmToken = token
        UpdateUserMetadataJobIntentService.companion.enqueueUpdate(this)
    }
}
