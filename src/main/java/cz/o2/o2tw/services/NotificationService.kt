/*
 * Builds and posts local notifications for the three NotificationType cases on top of
 * NotificationIntentService. enqueue queues work through JobIntentService. showNotification
 * chooses a builder by API level, builds the body text per type from the date, and attaches a tap
 * intent that buildIntent makes from an o2tv URI whose path depends on the type.
 * shouldShowNotification reads a per-type boolean setting that defaults to true.
 */
package cz.o2.o2tw.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.app.JobIntentService
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.R
import cz.o2.o2tw.core.models.NotificationType
import cz.o2.o2tw.core.models.Settings
import cz.o2.o2tw.core.services.NotificationIntentService
import cz.o2.o2tw.utils.TextFormatter

class NotificationService : NotificationIntentService() {

    companion object {
        private val TAG = NotificationService::class.java.simpleName

        fun enqueue(context: Context, intent: Intent) {
            // JobIntentService requires every enqueueWork call for the same service class to use
            // the same job ID.
            JobIntentService.enqueueWork(context, NotificationService::class.java, 1527, intent)
        }
    }

    override fun showNotification(context: Context, id: Long, pvrId: Int?, notificationTitle: String, date: Long?, channelName: String?, notificationType: NotificationType) {
        // Below Android O, priority and defaults are set on the builder; from O on, the builder
        // takes the "local_notifications" channel id instead, because those settings belong to the
        // channel there.
        val builder: Notification.Builder = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Notification.Builder(context)
                .apply {
                    setPriority(Notification.PRIORITY_DEFAULT)
                    setDefaults(Notification.DEFAULT_ALL)
                }
        } else {
            Notification.Builder(context, "local_notifications")
        }

        // A null date gives null text, and the notification then has a title but no body. Both
        // expiry texts lowercase the formatted time; the program-start text also takes the channel
        // name.
        val text: String? = when (notificationType) {
            NotificationType.PROGRAM_STARTING -> date?.let {
                L.getString(
                    "notification.on.channel.placeholder",
                    TextFormatter.formatProgramTime(it),
                    channelName
                )
            }
            NotificationType.RECORD_EXPIRING -> date?.let {
                L.getString(
                    "notification.program.recording.expires.at",
                    TextFormatter.formatProgramTime(it).toLowerCase()
                )
            }
            NotificationType.MOVIE_EXPIRING -> date?.let {
                L.getString(
                    "notification.purchased.movie.expires.at",
                    TextFormatter.formatProgramTime(it).toLowerCase()
                )
            }
        }

        // The notification id is id.toInt(), so posting again with the same id replaces the
        // earlier notification.
        builder
            .setSmallIcon(R.drawable.ic_notification_o2tv)
            .setContentTitle(notificationTitle)
            .setContentText(text)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    buildIntent(notificationType, id, pvrId, notificationTitle),
                    0
                )
            )

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
            id.toInt(),
            builder.build()
        )
    }

    override fun shouldShowNotification(context: Context, notificationType: NotificationType): Boolean {
        // These whens over the enum are used as expressions and must be exhaustive, so a new
        // NotificationType needs a branch here, in showNotification and in buildIntent.
        return when(notificationType) {
            NotificationType.PROGRAM_STARTING ->
                Settings.INSTANCE.getBoolean(R.string.profile_key_notifications_programs_want_to_watch, true)
            NotificationType.MOVIE_EXPIRING ->
                Settings.INSTANCE.getBoolean(R.string.profile_key_notifications_purchased_movies_expire_soon, true)
            NotificationType.RECORD_EXPIRING ->
                Settings.INSTANCE.getBoolean(R.string.profile_key_notifications_records_expire_soon, true)
        }
    }

    // Helper functions

    private fun buildIntent(type: NotificationType, id: Long, pvrId: Int?, name: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        // With no authority set, RECORD_EXPIRING with id 42, pvrId 7 and name "News" builds
        // o2tv:/tv/pvr/detail?id=42&pvrId=7&name=News.
        val uriBuilder = Uri.Builder().apply {
            scheme("o2tv")
            path(
                when (type) {
                    NotificationType.PROGRAM_STARTING -> "/tv/program/detail"
                    NotificationType.RECORD_EXPIRING -> "/tv/pvr/detail"
                    NotificationType.MOVIE_EXPIRING -> "/vod/movie/detail"
                }
            )
            appendQueryParameter("id", id.toString())
            appendQueryParameter("pvrId", pvrId.toString())
            appendQueryParameter("name", name)
        }
        intent.data = uriBuilder.build()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

}
