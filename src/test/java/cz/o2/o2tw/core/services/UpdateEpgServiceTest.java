/*
 * Drives UpdateEpgService under Robolectric the way its clients do and checks what it writes to
 * the Room database. loadFreshEpg empties the shared AppDatabase singleton and then calls
 * runService. runService binds through a Messenger, registers a reply handler on the main looper,
 * starts the service, and collects the what codes it replies with until code 4 appears. off runs
 * each Room call on a worker thread and blocks until it has the result. Other test classes import
 * off and loadFreshEpg to seed the programme guide for themselves.
 */
package cz.o2.o2tw.core.services;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.text.DateFormatsKt;
import cz.o2.o2tw.tracking.BackendTestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class UpdateEpgServiceTest {


    /** Room refuses the main thread. */
    public static <T> T off(Callable<T> query) throws Exception {
        // get() blocks the caller until the query finishes and rethrows its failure wrapped in an
        // ExecutionException, so a broken query fails the test instead of passing silently.
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(query).get();
    }

    /** The database outlives one test in this JVM: starts from empty tables, then runs the service. */
    public static List<Integer> loadFreshEpg() throws Exception {
        AppDatabase db = AppDatabase.Companion.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // Clearing first makes the counts asserted later independent of whichever test filled the
        // same database earlier in this JVM.
        off(() -> { db.clearAllTables(); return null; });
        return runService();
    }

    /** Runs the service as its clients do: bound over a Messenger, then started; returns the messages it sent. */
    public static List<Integer> runService() throws Exception {
        ServiceController<UpdateEpgService> controller = Robolectric.buildService(UpdateEpgService.class).create();
        Messenger service = new Messenger(controller.get().onBind(new Intent()));
        List<Integer> replies = Collections.synchronizedList(new ArrayList<>());
        // Code 1 carries only replyTo, which tells the service where to send its replies.
        Message register = Message.obtain(null, 1);
        // The handler keeps only msg.what; any arguments or payload of a reply are dropped.
        register.replyTo = new Messenger(new Handler(Looper.getMainLooper(), msg -> replies.add(msg.what)));
        service.send(register);
        // Idling the main looper delivers the registration and any replies to it; the clear below
        // discards those, so the returned list holds only what the start command produced.
        shadowOf(Looper.getMainLooper()).idle();
        replies.clear();
        controller.startCommand(0, 1);
        // Blocks until code 4 has been recorded, and destroy runs only after that, so the returned
        // list includes every reply up to that code.
        waitFor(() -> replies.contains(4));
        controller.destroy();
        return replies;
    }

    @Test
    public void firstRunStoresChannelsAndTheDaysPrograms() throws Exception {
        List<Integer> replies = loadFreshEpg();

        // The first reply after the start must be code 3, and code 5 must be among the recorded
        // ones.
        assertEquals(Integer.valueOf(3), replies.get(0));
        assertTrue(replies.contains(5));
        AppDatabase db = AppDatabase.Companion.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        List<Channel> channels = off(() -> db.channelDao().getAll());
        assertEquals(5, channels.size());
        // 16 days (7 back, today, 8 ahead) for every channel
        assertEquals(16 * 5, (int) off(() -> db.channelUpdateInfoDao().getAllChannelUpdateInfo().size()));
        // withClearTime drops the time of day, so today is the day's start in epoch milliseconds
        // and tomorrow is 86 400 000 ms later.
        long today = DateFormatsKt.withClearTime(new Date()).getTime();
        long tomorrow = today + 24L * 3600 * 1000;
        List<Program> programs = off(() -> db.programDao().getProgramsByChannels(Collections.singletonList("sport"), today, tomorrow));
        // 120-minute slots
        assertEquals(12, programs.size());
        // With 2-hour slots in a 24-hour window, 24 / 2 = 12 programmes, and the first starts
        // exactly at the day's start, so the slot grid is aligned to midnight.
        assertEquals(today, programs.get(0).getStart());
    }

    @Test
    public void unchangedValiditySkipsTheRefresh() throws Exception {
        loadFreshEpg();
        AppDatabase db = AppDatabase.Companion.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        long today = DateFormatsKt.withClearTime(new Date()).getTime();
        // Deletes only today's sport programmes and leaves the update info rows written by the
        // first run untouched.
        off(() -> { db.programDao().deleteProgramsBetweenForChannels(today, today + 24L * 3600 * 1000, Collections.singletonList("sport")); return null; });

        runService();

        // Zero programmes shows the second run went by the stored update info and did not fetch
        // the deleted day again.
        assertEquals(0, (int) off(() -> db.programDao().getProgramsByChannels(Collections.singletonList("sport"), today, today + 24L * 3600 * 1000).size()));
    }
}
