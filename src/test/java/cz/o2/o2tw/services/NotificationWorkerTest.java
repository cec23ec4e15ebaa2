/*
 * Robolectric tests that run the hourly notification work the way the job scheduler would, check
 * the expiring items it stores and the wake-up alarms it sets, and then fire one alarm to see the
 * notification it posts. setUp gives each test a fresh WorkManager, starts L, logs in and empties
 * the stored notification items. runScheduledWork schedules the work, reads the work spec id from
 * the pending SystemJobService job and starts that work directly, waiting for three
 * RECORD_EXPIRING items, one MOVIE_EXPIRING item and four alarms. fire delivers an alarm and runs
 * the single NotificationService job it must enqueue. All database reads go through a
 * single-thread executor.
 */
package cz.o2.o2tw.services;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowAlarmManager;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import androidx.work.impl.background.systemjob.SystemJobService;

import cz.o2.o2tw.R;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.NotificationItem;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.rest.nangu.requests.GetRecordingsRequest;
import cz.o2.o2tw.utils.TextFormatter;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.ScheduledJobs;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;

/**
 * BackendTestApp.onCreate sets the API base-URL property to the test server and installs
 * WorkManager before the app's own start-up runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class NotificationWorkerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // Room refuses queries on the main thread, where Robolectric runs the test.
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        // The work list in ScheduledJobs is static, so items enqueued by an earlier test would
        // otherwise still be run or counted here.
        ScheduledJobs.clear();
        // WorkManager is a process singleton; each test is a new process start of the app, with
        // its own WorkManager (its database, job scheduler and alarm manager).
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().build(), new WorkManagerTaskExecutor()));
        // As the Application does after its base set-up.
        L.init(app);
        // waitFor polls every 20 ms for up to 60 s, idling the main looper between polls, and
        // fails with an assertion if L never becomes ready.
        waitFor(L::isReady);
        BackendTestApp.logIn();
        // Runs whatever the login enqueued, so the queue is empty later and fire's check for
        // exactly one pending job only sees the alarm's job.
        ScheduledJobs.run();
        ScheduledJobs.clear();
        // The database is a process singleton too: start without the items of an earlier test.
        AppDatabase database = AppDatabase.Companion.getInstance(app);
        // onIo blocks until the delete finishes, so no test starts reading while old items are
        // still being removed.
        onIo(() -> {
            database.notificationDao().deleteByType("%");
            return null;
        });
    }

    @After
    public void tearDown() throws Exception {
        // JUnit makes a new instance for each test, so each test owns its executor; shutdownNow
        // also drops any task still queued.
        io.shutdownNow();
        // Removes this test's WorkManager so the next setUp installs its own instead of reusing
        // it.
        WorkManagerImpl.setDelegate(null);
        LangustaTestAccess.reset();
    }

    /**
     * get() blocks the test thread until the task ends and rethrows a task failure wrapped in an
     * ExecutionException.
     */
    private <T> T onIo(Callable<T> call) throws Exception {
        return io.submit(call).get();
    }

    private List<NotificationItem> stored(String type) throws Exception {
        AppDatabase database = AppDatabase.Companion.getInstance(app);
        return onIo(() -> database.notificationDao().getListByType(type));
    }

    /** Runs the hourly work the way the job scheduler does: WorkManager's job names the work spec. */
    private void runScheduledWork() throws Exception {
        // As the splash does for a logged-in user.
        NotificationWorker.scheduleAll();
        // The job reaches the JobScheduler asynchronously, so this polls until a SystemJobService
        // job with a spec id is pending.
        waitFor(() -> workSpecId() != null);
        // Starts the work by its spec id instead of waiting for the scheduler, which never runs
        // jobs in Robolectric.
        WorkManagerImpl.getInstance().startWork(workSpecId());
        // The run is complete only when all three counts hold; each poll re-reads both item types
        // from the database.
        waitFor(() -> stored("RECORD_EXPIRING").size() == 3 && stored("MOVIE_EXPIRING").size() == 1
                && notificationAlarms().size() == 4);
    }

    /**
     * Keeps only alarms whose PendingIntent carries an action starting with "o2.action.intent.",
     * so alarms without an operation or with another action are not counted.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> notificationAlarms() {
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().getAction().startsWith("o2.action.intent.")) {
                alarms.add(alarm);
            }
        }
        return alarms;
    }

    /**
     * Returns the spec id from the first pending job bound to SystemJobService, or null while no
     * such job exists, which is what runScheduledWork polls for.
     */
    private String workSpecId() {
        JobScheduler jobScheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : jobScheduler.getAllPendingJobs()) {
            if (job.getService().getClassName().equals(SystemJobService.class.getName())) {
                return job.getExtras().getString("EXTRA_WORK_SPEC_ID");
            }
        }
        return null;
    }

    /** The recording the stand-in lets expire within a day. */
    private PvrProgram expiringRecording() throws Exception {
        // Fetches recordings 0 to 199 on the io thread and returns the first one expiring less
        // than 24 hours from now; if none does, the test fails with an AssertionError.
        for (PvrProgram recording : onIo(() -> new GetRecordingsRequest(0, 199).execute().body().getEntities())) {
            if (recording.getExpirationTime() < System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)) {
                return recording;
            }
        }
        throw new AssertionError("no recording expiring within a day");
    }

    /**
     * Matches the trigger time exactly and returns the first alarm with it, or null, which the
     * callers' assertNotNull or fire then reports.
     */
    private ShadowAlarmManager.ScheduledAlarm alarmAt(long triggerAtMs) {
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() == triggerAtMs) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Firing sends the alarm's PendingIntent; idling the main looper delivers it so the receiver
     * can enqueue its job, which run() then executes.
     */
    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarmManager).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ScheduledJobs.pending(NotificationService.class).size());
        ScheduledJobs.run();
    }

    @Test
    public void workerStoresTheExpiringRecordingAndItsAlarmPostsTheNotification() throws Exception {
        runScheduledWork();
        PvrProgram recording = expiringRecording();
        long expiration = recording.getExpirationTime();

        // Picks the stored item whose id is the recording's epg id; should two match, the last one
        // wins.
        NotificationItem item = null;
        for (NotificationItem stored : stored("RECORD_EXPIRING")) {
            if (stored.getId() == recording.getEpgId()) {
                item = stored;
            }
        }
        assertNotNull(item);
        assertEquals(recording.getTitle(), item.getTitle());
        // The item keeps the expiration itself; only the alarm is moved earlier. For an expiration
        // at 18:00 the alarm is looked up at 15:00.
        assertEquals(expiration, item.getNotificationTime());
        // The alarm goes off three hours before the recording expires.
        ShadowAlarmManager.ScheduledAlarm alarm = alarmAt(expiration - TimeUnit.HOURS.toMillis(3));
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());

        fire(alarm);

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the epg id cast to int, the same id the item was stored under.
        Notification notification = shadowOf(notificationManager).getNotification((int) recording.getEpgId());
        assertNotNull(notification);
        assertEquals("local_notifications", notification.getChannelId());
        assertEquals(recording.getTitle(), notification.extras.getString(Notification.EXTRA_TITLE));
        // The text is the fixed prefix followed by the expiration time as TextFormatter formats
        // it, lower-cased.
        assertEquals("Nahrávka vyprší " + TextFormatter.INSTANCE.formatProgramTime(expiration).toLowerCase(),
                notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping opens an ACTION_VIEW o2tv link to the recording's detail carrying its epg id,
        // pvr id and title as query parameters.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        Uri link = tap.getData();
        assertEquals("o2tv", link.getScheme());
        assertEquals("/tv/pvr/detail", link.getPath());
        assertEquals(String.valueOf(recording.getEpgId()), link.getQueryParameter("id"));
        assertEquals(String.valueOf(recording.getPvrProgramId()), link.getQueryParameter("pvrId"));
        assertEquals(recording.getTitle(), link.getQueryParameter("name"));
    }

    @Test
    public void aTypeTurnedOffInTheSettingsPostsNothing() throws Exception {
        runScheduledWork();
        // commit writes the setting synchronously, so it is in place before the alarm's job runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.profile_key_notifications_records_expire_soon), false).commit();
        PvrProgram recording = expiringRecording();

        // fire still asserts that one NotificationService job was enqueued, so the alarm is
        // delivered and the setting is only checked when the job runs.
        fire(alarmAt(recording.getExpirationTime() - TimeUnit.HOURS.toMillis(3)));

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notificationManager).getNotification((int) recording.getEpgId()));
    }
}
