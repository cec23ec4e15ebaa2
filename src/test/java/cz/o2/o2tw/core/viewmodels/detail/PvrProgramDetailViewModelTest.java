/*
 * Logs in and loads past and upcoming recordings through RecordingsRepository, checking that the
 * two lists split at the current time. It then opens the first past recording in the
 * recorded-program detail view model and checks that the detail shows the same recording. Each
 * list and the detail data go through loaded, which waits for a resource that is no longer loading
 * and requires success.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.carousel.RecordingsRepository;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.tracking.BackendTestApp;

/**
 * A recorded program opened from the recordings screen's lists, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class PvrProgramDetailViewModelTest {

    @After
    public void tearDown() {
        UserPreferences.instance.clear();
    }

    private static <T> T loaded(LiveData<Resource<T>> data) throws Exception {
        Observer<Resource<T>> observer = resource -> { };
        data.observeForever(observer);
        waitFor(() -> data.getValue() != null && !data.getValue().isLoading());
        assertTrue(String.valueOf(data.getValue().getMessage()), data.getValue().isSuccess());
        return data.getValue().getData();
    }

    @Test
    public void recordingsSplitIntoPastAndUpcomingAndAPastOneOpensInDetail() throws Exception {
        BackendTestApp.logIn();

        RecordingsRepository recordings = new RecordingsRepository(RuntimeEnvironment.getApplication());
        List<PvrProgram> past = loaded(recordings.getPastRecordings());
        List<PvrProgram> upcoming = loaded(recordings.getUpcomingRecordings());
        assertFalse(past.isEmpty());
        assertFalse(upcoming.isEmpty());
        long now = System.currentTimeMillis();
        for (PvrProgram recording : past) {
            // The comparisons are strict, so a recording starting exactly now would fail both
            // checks.
            assertTrue(recording.getStartTime() < now);
        }
        for (PvrProgram recording : upcoming) {
            assertTrue(recording.getStartTime() > now);
        }

        PvrProgram recording = past.get(0);
        PvrProgramDetailViewModel viewModel = new PvrProgramDetailViewModel(RuntimeEnvironment.getApplication());
        // The detail takes both the epgId and the pvr program id of the recording from the list.
        viewModel.loadPvrProgram(recording.getEpgId(), recording.getPvrProgramId());
        PvrProgram shown = loaded(viewModel.getPvrProgramData());
        assertEquals(recording.getPvrProgramId(), shown.getPvrProgramId());
        assertEquals(recording.getEpgId(), shown.getEpgId());
        assertNotNull(shown.getTitle());
        // the detail offers play and removal only for a program it knows as recorded
        assertEquals(Boolean.TRUE, viewModel.isRecorded().getValue());
    }
}
