package cz.o2.o2tw.core.viewmodels;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;

import android.app.Application;
import java.time.LocalDate;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.services.RecordingsService;
import cz.o2.o2tw.login.BaseLogin;
import cz.o2.o2tw.login.LoginViewModel2;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.ScheduledJobs;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class RecordingsViewModelTest {

    /** A seed broadcast of tomorrow on the first channel (tv1, recordable): the stand-in's epgId scheme. */
    private static final long EPG_ID = (LocalDate.now().plusDays(1).toEpochDay() * 100 + 0) * 100 + 10;

    @Before
    public void setUp() throws Exception {
        ScheduledJobs.clear();
        BaseLogin login = new BaseLogin();
        login.login("divak@example.test", "Heslo123");
        waitFor(() -> login.getState().getValue() == LoginViewModel2.LoginState.LOGGED_IN);
        ScheduledJobs.run();
    }

    @After
    public void tearDown() {
        UserPreferences.instance.clear();
    }

    @Test
    public void theRecordingsScreenListsANewRecordingAsPlanned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RecordingsService.companion.startAdd(app, EPG_ID);
        ScheduledJobs.run();

        RecordingsViewModel viewModel = new RecordingsViewModel(app);
        viewModel.getFutureRecordingsData().observeForever(programs -> { });
        viewModel.initController();
        waitFor(() -> {
            List<PvrProgram> programs = viewModel.getFutureRecordingsData().getValue();
            if (programs == null) return false;
            for (PvrProgram program : programs) {
                if (program.getEpgId() == EPG_ID) return true;
            }
            return false;
        });
    }
}
