/*
 * Drives the program detail view model for one fixed broadcast of tomorrow. It loads the program,
 * records and removes it with an undo in between, and sets then cancels a reminder alarm. A
 * recording change goes out only when ScheduledJobs.run executes the queued RecordingsService job,
 * so the tests count pending jobs before running them. setUp empties the queue so each test counts
 * only its own jobs. The main looper is idled by hand wherever a result is posted to it.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import cz.o2.o2tw.carousel2.RecordingsLiveData;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.services.RecordingsService;
import cz.o2.o2tw.services.NotificationActionReceiver;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.ScheduledJobs;

/**
 * The program detail's view model as the detail screen drives it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ProgramDetailViewModelTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A seed broadcast of tomorrow on the first channel (tv1, recordable): the stand-in's epgId scheme. */
    private static final long EPG_ID = (LocalDate.now().plusDays(1).toEpochDay() * 100 + 0) * 100 + 10;

    @Before
    public void setUp() {
        ScheduledJobs.clear();
    }

    @After
    public void tearDown() {
        UserPreferences.instance.clear();
    }

    private static <T> T loaded(LiveData<Resource<T>> data) throws Exception {
        Observer<Resource<T>> observer = resource -> { };
        // As in the movie test, the observer is never removed, so the LiveData keeps updating
        // after loaded returns.
        data.observeForever(observer);
        waitFor(() -> data.getValue() != null && !data.getValue().isLoading());
        assertTrue(String.valueOf(data.getValue().getMessage()), data.getValue().isSuccess());
        return data.getValue().getData();
    }

    private static void logIn() throws Exception {
        BackendTestApp.logIn();
        // The idle delivers what the login posted to the main looper before any view model reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ProgramDetailViewModel openDetail() {
        ProgramDetailViewModel viewModel = new ProgramDetailViewModel(app);
        viewModel.loadProgram(EPG_ID);
        return viewModel;
    }

    @Test
    public void programDetailLoadsTheSeedProgram() throws Exception {
        ProgramDetailViewModel viewModel = openDetail();
        Program program = loaded(viewModel.getProgramData());
        assertEquals(EPG_ID, program.getEpgId());
        assertEquals("tv1", program.getChannelKey());
        assertNotNull(program.getName());
        // A broadcast of tomorrow always starts after now.
        assertTrue(viewModel.isStartingInFuture());
    }

    @Test
    public void recordThenRemoveWithUndoThenRemove() throws Exception {
        logIn();
        // the login's own sync jobs
        ScheduledJobs.run();
        ProgramDetailViewModel viewModel = openDetail();
        loaded(viewModel.getProgramData());
        LiveData<Resource<PvrProgram>> pvr = viewModel.getPvrProgramLiveData();
        pvr.observeForever(resource -> { });
        viewModel.getRecordingButtonEnableData().observeForever(enabled -> { });
        // Both outputs are observed before attachController, so their values are delivered and can
        // be read with getValue.
        viewModel.attachController(app);
        waitFor(() -> pvr.getValue() != null && pvr.getValue().isSuccess());
        // A success with null data means the broadcast is not recorded yet.
        assertNull(pvr.getValue().getData());

        // Record: the button is disabled while the service adds it; the stand-in then lists it.
        viewModel.addRecording();
        // addRecording disables the button at once, before any job has run.
        assertEquals(Boolean.FALSE, viewModel.getRecordingButtonEnableData().getValue());
        // Exactly one RecordingsService job is queued, and nothing has been sent yet.
        assertEquals(1, ScheduledJobs.pending(RecordingsService.class).size());
        ScheduledJobs.run();
        waitFor(() -> pvr.getValue() != null && pvr.getValue().getData() != null);
        assertEquals(EPG_ID, pvr.getValue().getData().getEpgId());
        // Once the server lists the recording, the button is enabled again.
        assertEquals(Boolean.TRUE, viewModel.getRecordingButtonEnableData().getValue());

        // Remove, then undo before the snackbar goes: nothing is sent, the recording is back.
        int[] removeEvents = {0};
        // A one-element array lets the lambda count the events.
        viewModel.getVoidEventSource().observeForever(v -> removeEvents[0]++);
        viewModel.safeRemoveRecording();
        // safeRemoveRecording clears the recording locally at once and fires exactly one void
        // event.
        assertNull(pvr.getValue().getData());
        assertEquals(1, removeEvents[0]);
        viewModel.undoRemoveRecording();
        // The idle delivers the value that undo posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EPG_ID, pvr.getValue().getData().getEpgId());
        // An empty queue means nothing was sent, so the server still holds the recording.
        assertTrue(ScheduledJobs.pending(RecordingsService.class).isEmpty());

        // Remove and let the snackbar go: the stand-in loses it.
        viewModel.safeRemoveRecording();
        viewModel.loadContent();
        // The count is checked after loadContent: the second removal together with loadContent
        // leaves exactly one job pending.
        assertEquals(1, ScheduledJobs.pending(RecordingsService.class).size());
        ScheduledJobs.run();
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.detachController(app);
        @SuppressWarnings("unchecked")
        LiveData<Resource<List<PvrProgram>>> stored = (LiveData) new RecordingsLiveData(AppDatabase.Companion.getInstance(app)).getLiveData();
        List<PvrProgram> recordings = loaded(stored);
        for (PvrProgram recording : recordings) {
            // No stored recording may still carry this broadcast's epgId.
            assertFalse(recording.getEpgId() == EPG_ID);
        }
    }

    @Test
    public void reminderSetsAnAlarmBeforeTheStartAndCancelRemovesIt() throws Exception {
        ProgramDetailViewModel viewModel = openDetail();
        Program program = loaded(viewModel.getProgramData());
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        // The dialog's second choice: 30 minutes before the start.
        viewModel.scheduleReminder(app, new Intent(app, NotificationActionReceiver.class), 1);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(program.getStart() - TimeUnit.MINUTES.toMillis(30), alarm.triggerAtTime);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationActionReceiver.class.getName(), fired.getComponent().getClassName());
        // The action ends with the epgId, and the "id" long extra holds the same value; 0L is only
        // what getLongExtra returns when the extra is missing.
        assertEquals("o2.action.intent.PROGRAM_STARTING." + EPG_ID, fired.getAction());
        assertEquals(EPG_ID, fired.getLongExtra("id", 0L));

        // Cancelling with an intent for the same receiver must leave no scheduled alarm.
        viewModel.cancelNotification(app, new Intent(app, NotificationActionReceiver.class));
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());
    }
}
