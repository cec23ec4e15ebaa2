/*
 * Checks a program reminder end to end: the test stores a PROGRAM_STARTING item in the app
 * database, sets a wake-up alarm for its notification time with the PendingIntent that
 * NotificationIntentService builds for NotificationActionReceiver, fires that alarm and runs the
 * queued jobs. The notification that follows must show the stored title, the start time with the
 * channel, and a link to the program's detail. Database writes go through a single-thread
 * executor; L is started before each test and reset after it.
 */
package cz.o2.o2tw.services;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.NotificationItem;
import cz.o2.o2tw.core.models.NotificationType;
import cz.o2.o2tw.core.services.NotificationIntentService;
import cz.o2.o2tw.utils.TextFormatter;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.ScheduledJobs;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;

/** A program reminder as the program detail stores and schedules it, through the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ReminderNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // Room refuses queries on the main thread, where Robolectric runs the test.
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        ScheduledJobs.clear();
        // L must be ready before the reminder is posted; waitFor polls the main looper for up to
        // 60 s and fails if it never is.
        L.init(app);
        waitFor(L::isReady);
    }

    @After
    public void tearDown() throws Exception {
        // Each test instance has its own executor; shutdownNow drops any task still queued.
        io.shutdownNow();
        LangustaTestAccess.reset();
    }

    @Test
    public void reminderAlarmPostsTheStoredProgramWithItsChannel() throws Exception {
        // The program starts 35 minutes from now and the reminder is due 30 minutes before that,
        // so its alarm is set for 5 minutes from now.
        long start = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(35);
        NotificationItem reminder = new NotificationItem(7001234L, "Oceány", start,
                start - TimeUnit.MINUTES.toMillis(30), System.currentTimeMillis(), "tv2", NotificationType.PROGRAM_STARTING.name());
        AppDatabase database = AppDatabase.Companion.getInstance(app);
        // get() waits for the insert, so the item is stored before the alarm can make anything
        // load it.
        io.submit(() -> database.notificationDao().insert(reminder)).get();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, reminder.getNotificationTime(),
                NotificationIntentService.companion.createPendingIntent(app, reminder.getId(), null,
                        new Intent(app, NotificationActionReceiver.class), NotificationType.PROGRAM_STARTING.name(), null, 0L));

        // The reminder's alarm is the only one set here, so the next scheduled alarm is it, and it
        // is fired without waiting for its time.
        shadowOf(alarmManager).fireAlarm(shadowOf(alarmManager).peekNextScheduledAlarm());
        // Idling delivers the fired broadcast to the receiver so that it can enqueue its job
        // before run() is called.
        shadowOf(Looper.getMainLooper()).idle();
        ScheduledJobs.run();

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The loader reads the item on a background thread and posts it from the main thread.
        waitFor(() -> shadowOf(notificationManager).getNotification(7001234) != null);
        Notification notification = shadowOf(notificationManager).getNotification(7001234);
        assertEquals("Oceány", notification.extras.getString(Notification.EXTRA_TITLE));
        // The text is the start time as TextFormatter formats it, followed by " na " and the
        // channel stored in the item.
        assertEquals(TextFormatter.INSTANCE.formatProgramTime(start) + " na tv2",
                notification.extras.getString(Notification.EXTRA_TEXT));
        Uri link = shadowOf(notification.contentIntent).getSavedIntent().getData();
        assertNotNull(link);
        assertEquals("/tv/program/detail", link.getPath());
        assertEquals("7001234", link.getQueryParameter("id"));
    }
}
