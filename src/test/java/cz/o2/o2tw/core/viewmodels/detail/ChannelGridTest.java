/*
 * Checks the channel grid view model against a freshly loaded EPG. With the default group, every
 * channel comes back with a program airing now. With the saved group position set to 1, only that
 * user group's channels come back, in the group's order. Each test loads the EPG first, then
 * builds a new view model through loadGrid, which blocks until data arrives.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import static cz.o2.o2tw.core.services.UpdateEpgServiceTest.off;
import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.database.DbUserChannelItem;
import cz.o2.o2tw.core.models.unity.ChannelWithLive;
import cz.o2.o2tw.core.services.UpdateEpgServiceTest;
import cz.o2.o2tw.tracking.BackendTestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ChannelGridTest {

    @After
    public void tearDown() {
        // Position 1, set by the second test, is reset here so that later tests see the
        // all-channels grid.
        UserPreferences.instance.setLastSelectedUserChannelGroupPosition(0);
    }

    private static List<ChannelWithLive> loadGrid() throws Exception {
        ChannelGridViewModel viewModel = new ChannelGridViewModel(RuntimeEnvironment.getApplication());
        viewModel.initController();
        viewModel.getChannelListData().observeForever(resource -> { });
        // The wait ends on any resource that carries non-null data, even one still marked loading.
        waitFor(() -> {
            Resource<List<ChannelWithLive>> value = viewModel.getChannelListData().getValue();
            return value != null && value.getData() != null;
        });
        return viewModel.getChannelListData().getValue().getData();
    }

    @Test
    public void theChannelGridShowsEveryChannelWithItsLiveProgram() throws Exception {
        UpdateEpgServiceTest.loadFreshEpg();

        List<ChannelWithLive> channels = loadGrid();

        assertEquals(5, channels.size());
        long now = System.currentTimeMillis();
        for (ChannelWithLive channel : channels) {
            // The start is inclusive and the end exclusive, so a program ending exactly now does
            // not count as live.
            assertTrue(channel.getLive().getStart() <= now && now < channel.getLive().getEnd());
        }
    }

    @Test
    public void theSelectedUserGroupNarrowsTheGridInItsOrder() throws Exception {
        UpdateEpgServiceTest.loadFreshEpg();
        AppDatabase db = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        off(() -> {
            // The lambda returns null only because off takes a value-returning body.
            db.userChannelItemDao().insertUserChannelItems(Arrays.asList(
                    new DbUserChannelItem("user::Moje", "deti", 1),
                    new DbUserChannelItem("user::Moje", "tv2", 2)));
            return null;
        });
        // the guide's spinner position: all channels, then the user group
        UserPreferences.instance.setLastSelectedUserChannelGroupPosition(1);

        List<ChannelWithLive> channels = loadGrid();

        // Only the two inserted channels remain from the full list.
        assertEquals(2, channels.size());
        assertEquals("deti", channels.get(0).getChannel().getChannelKey());
        assertEquals("tv2", channels.get(1).getChannel().getChannelKey());
    }
}
