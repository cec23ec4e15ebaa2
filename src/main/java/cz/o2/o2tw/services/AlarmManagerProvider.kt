/*
 * Supplies the AlarmManager system service from the worker's application context each time the
 * function is invoked.
 */
package cz.o2.o2tw.services

import android.app.AlarmManager
import android.content.Context

internal class AlarmManagerProvider(
    private val worker: NotificationWorker
) : () -> AlarmManager {

    override fun invoke(): AlarmManager {
        return worker.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
}
