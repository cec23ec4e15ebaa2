/*
 * Runs ProgramController, the TV guide's state holder, against an EPG loaded by
 * UpdateEpgServiceTest.loadFreshEpg and checks what its LiveData publish. Each test attaches no-op
 * observers to the LiveData it reads so they are active, runs database-touching calls through the
 * off helper and uses waitFor until asynchronous results arrive. The tests cover the selected day
 * and its program slots, the evening and current shortcut driven by onTimeChanged, narrowing the
 * guide to a user channel group, and reloading groups after a bound UpdateEpgService finishes a
 * run.
 */
package cz.o2.o2tw.carousel;

import static cz.o2.o2tw.core.services.UpdateEpgServiceTest.off;
import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.database.DbUserChannelItem;
import cz.o2.o2tw.core.models.etn.ChannelWithPrograms;
import cz.o2.o2tw.core.models.nangu.ChannelsGroup;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.services.UpdateEpgService;
import cz.o2.o2tw.core.services.UpdateEpgServiceTest;
import cz.o2.o2tw.text.DateFormatsKt;
import cz.o2.o2tw.tracking.BackendTestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ProgramControllerTest {

    /**
     * One hour in milliseconds, used to place slot starts relative to a day's midnight.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Returns null until something has been published, so waitFor conditions can test for arrival
     * without a NullPointerException.
     */
    private static List<ChannelWithPrograms> channels(ProgramController controller) {
        return controller.getChannelsLiveData().getValue() == null ? null : controller.getChannelsLiveData().getValue().getData();
    }

    private static long firstStart(ProgramController controller) {
        // Start of the first channel's first program; a change in it shows that a day switch has
        // reloaded the programs.
        return channels(controller).get(0).getPrograms().get(0).getStart();
    }

    @Test
    public void theGuideShowsTheStoredDayAndMovesToTheNext() throws Exception {
        UpdateEpgServiceTest.loadFreshEpg();
        ProgramController controller = new ProgramController(RuntimeEnvironment.getApplication());
        controller.getChannelsLiveData().observeForever(resource -> { });
        controller.getShortcutActionLiveData().observeForever(action -> { });

        off(() -> { controller.refreshChannels(); return null; });
        // The loaded EPG has five channels, so a count of 5 means the whole guide has arrived.
        waitFor(() -> channels(controller) != null && channels(controller).size() == 5);

        // 16 days, 7 back and 8 ahead; the selected one is the day whose guide range (5:00 to
        // 10:00 the next day) holds the current time
        List<Date> dates = controller.getDatesLiveData().getValue().getData();
        assertEquals(16, dates.size());
        // Before 5:00 the current time still lies in the previous day's range, so the selection is
        // index 6; from 5:00 on it is today at index 7. At 3:30 the expected index is 6, at 5:00
        // it is 7.
        int today = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 5 ? 6 : 7;
        assertEquals(Integer.valueOf(today), controller.getSelectedIndexLiveData().getValue());
        Date day = dates.get(today);
        // The selected date is the listed day with its time cleared, that is, its midnight.
        assertEquals(DateFormatsKt.withClearTime(new Date(day.getTime())), controller.getSelectedDate());
        // logged out: no O2 TV group, all channels only
        List<ChannelsGroup> groups = controller.getChannelGroupsLiveData().getValue().getData();
        assertEquals(1, groups.size());
        assertEquals(ChannelsGroup.GroupType.ALL_CHANNELS, groups.get(0).getType());
        // every channel with the programs of the day's range, in 120-minute slots from 6:00
        for (ChannelWithPrograms channel : channels(controller)) {
            List<Program> programs = channel.getPrograms();
            // Fourteen 120-minute slots from 6:00 cover 28 hours, ending at 10:00 the next day,
            // the end of the guide range.
            assertEquals(14, programs.size());
            assertEquals(day.getTime() + 6 * HOUR, programs.get(0).getStart());
        }
        // True while the day holding the current time is the selected one.
        assertTrue(controller.isCurrentIndex(true));

        // the evening shortcut is offered while today is shown and the visible columns run past the last channel
        controller.getOnTimeChanged().invoke(3, 0, 5, 4);
        waitFor(() -> controller.getShortcutActionLiveData().getValue() == ProgramController.ShortcutAction.SHOW_EVENING);
        controller.getOnTimeChanged().invoke(0, 0, 5, 4);
        waitFor(() -> controller.getShortcutActionLiveData().getValue() == ProgramController.ShortcutAction.SHOW_CURRENT);

        // next day
        controller.getSelectedIndexLiveData().setValue(today + 1);
        Date next = dates.get(today + 1);
        waitFor(() -> firstStart(controller) == next.getTime() + 6 * HOUR);
        assertFalse(controller.isCurrentIndex(true));
        // not today: no evening shortcut
        controller.getOnTimeChanged().invoke(3, 0, 5, 4);
        // No change is expected, so there is nothing to wait for; a short sleep and a main-looper
        // idle let any posted update land before checking that the shortcut stayed SHOW_CURRENT.
        Thread.sleep(200);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ProgramController.ShortcutAction.SHOW_CURRENT, controller.getShortcutActionLiveData().getValue());
    }

    @Test
    public void aUserGroupNarrowsTheGuideToItsChannelsInTheirOrder() throws Exception {
        UpdateEpgServiceTest.loadFreshEpg();
        AppDatabase db = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        off(() -> {
            // Inserted before the controller exists so its first group load sees them; the
            // positions 1 and 2 set the order zpravy24 then tv1 asserted at the end.
            db.userChannelItemDao().insertUserChannelItems(Arrays.asList(
                    new DbUserChannelItem("user::Moje", "zpravy24", 1),
                    new DbUserChannelItem("user::Moje", "tv1", 2)));
            return null;
        });
        ProgramController controller = new ProgramController(RuntimeEnvironment.getApplication());
        controller.getChannelsLiveData().observeForever(resource -> { });
        off(() -> { controller.refreshChannels(); return null; });
        waitFor(() -> controller.getChannelGroupsLiveData().getValue() != null && channels(controller) != null);
        List<ChannelsGroup> groups = controller.getChannelGroupsLiveData().getValue().getData();
        // The all-channels group plus the one user group, listed under the name "Moje".
        assertEquals(2, groups.size());
        assertEquals("Moje", groups.get(1).getName());

        // Selecting group 1 narrows the guide to that group's two channels, in the group's own
        // order.
        controller.getGroupIndexLiveData().setValue(1);
        waitFor(() -> channels(controller).size() == 2);
        assertEquals("zpravy24", channels(controller).get(0).getChannel().getChannelKey());
        assertEquals("tv1", channels(controller).get(1).getChannel().getChannelKey());
    }

    @Test
    public void aBoundGuideFollowsTheEpgServicesUpdate() throws Exception {
        UpdateEpgServiceTest.loadFreshEpg();
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ServiceController<UpdateEpgService> service =
                org.robolectric.Robolectric.buildService(UpdateEpgService.class).create();
        // Robolectric hands the created service's binder to any bindService call for this
        // component, so bindEpgService connects to this service instance.
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, UpdateEpgService.class), service.get().onBind(new android.content.Intent()));
        ProgramController controller = new ProgramController(app);
        List<Boolean> updating = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        // Records every value of the updating flag so the test can later check that true was
        // published during the run.
        controller.getUpdatingLiveData().observeForever(updating::add);
        controller.getChannelGroupsLiveData().observeForever(groups -> { });

        controller.bindEpgService(app);
        // registered: the idle service answers "finished", and the groups are loaded
        waitFor(() -> controller.getChannelGroupsLiveData().getValue() != null);
        off(() -> {
            AppDatabase.Companion.getInstance(app).userChannelItemDao().insertUserChannelItems(
                    Arrays.asList(new DbUserChannelItem("user::Moje", "tv1", 1)));
            return null;
        });
        // Drops the values seen at registration, so only reports from the run started next count.
        updating.clear();
        // Starting the service triggers an update run; when it ends, the controller reloads
        // groups, now 2 with the user group inserted above.
        service.startCommand(0, 1);
        // the service reports its run; when it finishes, the groups are reloaded with the new user group
        waitFor(() -> controller.getChannelGroupsLiveData().getValue().getData().size() == 2);
        assertTrue(updating.contains(true));
        controller.unbindEpgService(app);
        service.destroy();
    }
}
