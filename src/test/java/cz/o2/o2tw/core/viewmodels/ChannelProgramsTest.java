/*
 * Checks that ChannelProgramsViewModel reads a channel and its programmes for one day from the
 * guide that loadFreshEpg stores in Room. load is called before the LiveData are observed, and the
 * wait needs both the programmes and the channel filled before anything is asserted.
 */
package cz.o2.o2tw.core.viewmodels;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.services.UpdateEpgServiceTest;
import cz.o2.o2tw.text.DateFormatsKt;
import cz.o2.o2tw.tracking.BackendTestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ChannelProgramsTest {

    @Test
    public void aChannelsDayListComesFromTheStoredEpg() throws Exception {
        UpdateEpgServiceTest.loadFreshEpg();
        ChannelProgramsViewModel viewModel = new ChannelProgramsViewModel(RuntimeEnvironment.getApplication());
        Date today = DateFormatsKt.withClearTime(new Date());

        viewModel.load("sport", today);
        viewModel.getProgramsData().observeForever(programs -> { });
        viewModel.getChannelData().observeForever(channel -> { });
        waitFor(() -> viewModel.getProgramsData().getValue() != null && viewModel.getChannelData().getValue() != null);

        assertEquals("sport", viewModel.getChannelData().getValue().getChannelKey());
        List<Program> programs = viewModel.getProgramsData().getValue();
        // programs starting in the 34 hours from the day's start, in 120-minute slots: 0, 2, ... 34 h
        assertEquals(18, programs.size());
        // The first of the 34 / 2 + 1 = 18 starts is exactly the day's start, so the list reaches
        // 10 hours past midnight into the next day, unlike the 12 programmes of a single day.
        assertEquals(today.getTime(), programs.get(0).getStart());
        for (Program program : programs) {
            // Every programme belongs to the requested channel; none of the other four channels
            // leak in.
            assertEquals("sport", program.getChannelKey());
        }
    }
}
