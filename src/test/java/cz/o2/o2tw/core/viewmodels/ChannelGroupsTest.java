/*
 * Runs the channel group editor and the group list view models end to end. After login and a fresh
 * guide of five channels, a group is created, filled, reordered, saved, listed and deleted. The
 * result is checked both through GetUserChannelNumbersListsRequest and in Room. setUp initialises
 * the L translations and waits until they are ready; tearDown resets them through
 * LangustaTestAccess so the next test starts uninitialised. Each LiveData that is read is first
 * given an empty observeForever observer, which makes it active as a screen would, and each step
 * waits with waitFor.
 */
package cz.o2.o2tw.core.viewmodels;

import static cz.o2.o2tw.core.services.UpdateEpgServiceTest.off;
import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.ChannelGroups;
import cz.o2.o2tw.core.models.SimpleIdItem;
import cz.o2.o2tw.core.models.database.DbUserChannelItem;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.rest.nangu.requests.GetUserChannelNumbersListsRequest;
import cz.o2.o2tw.core.services.UpdateEpgServiceTest;
import cz.o2.o2tw.tracking.BackendTestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ChannelGroupsTest {

    @Before
    public void setUp() throws Exception {
        // as cz.o2.o2tw.App does at start
        L.init(RuntimeEnvironment.getApplication());
        waitFor(L::isReady);
    }

    @After
    public void tearDown() throws Exception {
        cz.pelvalin.mobile.langusta.LangustaTestAccess.reset();
    }

    private static void logIn() throws Exception {
        BackendTestApp.logIn();
    }

    private static Map<String, Map<String, Integer>> serverGroups() throws Exception {
        // Reads the groups straight from the server, off the main thread. Each group name maps to
        // its channels' keys and their order numbers, so a group absent on the server gives null
        // from get.
        return off(() -> new GetUserChannelNumbersListsRequest().execute().body().getListUserChannelNumbers());
    }

    private static Channel channel(List<Channel> channels, String key) {
        for (Channel channel : channels) {
            if (channel.getChannelKey().equals(key)) {
                return channel;
            }
        }
        // Failing with the missing key names it in the report, instead of causing a later
        // NullPointerException.
        throw new AssertionError(key);
    }

    private static List<String> keys(List<Channel> channels) {
        List<String> keys = new ArrayList<>();
        for (Channel channel : channels) {
            keys.add(channel.getChannelKey());
        }
        return keys;
    }

    @Test
    public void createReorderSaveAndDeleteAGroup() throws Exception {
        logIn();
        UpdateEpgServiceTest.loadFreshEpg();
        Application app = RuntimeEnvironment.getApplication();

        // a new group, as EditChannelGroupFragment opens it without a name
        EditChannelGroupViewModel edit = new EditChannelGroupViewModel(app);
        edit.setName(null);
        edit.getChannelGroupState().observeForever(state -> { });
        // All five channels of the fresh guide start unselected; waiting for exactly five makes
        // sure the channel list has loaded, not just a first empty state.
        waitFor(() -> edit.getChannelGroupState().getValue() != null
                && edit.getChannelGroupState().getValue().getUnselectedChannels().size() == 5);
        List<Channel> all = edit.getChannelGroupState().getValue().getUnselectedChannels();

        // The name is set through the text watcher, as typing would set it, rather than through
        // setName.
        edit.getNameWatcher().afterTextChanged(new SpannableStringBuilder("Moje"));
        // Each selection waits for the selected count to grow before the next one, so the two
        // updates don't overlap; selecting 2 of 5 leaves the 3 asserted below.
        edit.getChannelSelectedCallback().invoke(channel(all, "tv2"), true);
        waitFor(() -> edit.getChannelGroupState().getValue().getSelectedChannels().size() == 1);
        edit.getChannelSelectedCallback().invoke(channel(all, "deti"), true);
        waitFor(() -> edit.getChannelGroupState().getValue().getSelectedChannels().size() == 2);
        assertEquals(3, edit.getChannelGroupState().getValue().getUnselectedChannels().size());
        // The selected order before the drag, kept for comparison afterwards.
        List<String> before = keys(edit.getChannelGroupState().getValue().getSelectedChannels());

        // drag the first channel below the second
        edit.getPositionEvents().observeForever(pair -> { });
        // Moves the selected item at position 0 to position 1; with two items this swaps them, as
        // the two asserts check, and a non-null position event marks the move as processed.
        edit.selectChannel(0, 1);
        waitFor(() -> edit.getPositionEvents().getValue() != null);
        ChannelGroups reordered = edit.getChannelGroupState().getValue();
        List<String> after = keys(reordered.getSelectedChannels());
        assertEquals(before.get(1), after.get(0));
        assertEquals(before.get(0), after.get(1));

        edit.getMessageEvents().observeForever(message -> { });
        edit.saveGroup();
        waitFor(() -> edit.getMessageEvents().getValue() != null);
        // The second value of the message event is asserted true here and false for the refused
        // save in the next test.
        assertTrue(edit.getMessageEvents().getValue().getSecond());

        // The server keeps the group under the user:: prefix, and its two channels keep the
        // dragged order, with the first having the lower number.
        Map<String, Integer> saved = serverGroups().get("user::Moje");
        assertEquals(2, saved.size());
        assertTrue(saved.get(after.get(0)) < saved.get(after.get(1)));
        AppDatabase db = AppDatabase.Companion.getInstance(app);
        List<DbUserChannelItem> stored = off(() -> db.userChannelItemDao().getAllUserChannelItems());
        // Only rows of the new group are counted, since rows of other groups may be stored as
        // well.
        int inGroup = 0;
        for (DbUserChannelItem item : stored) {
            if (item.getGroupName().equals("user::Moje")) {
                inGroup++;
            }
        }
        assertEquals(2, inGroup);

        // the group list shows it; deleting it removes it on the server and locally
        ChannelGroupListViewModel list = new ChannelGroupListViewModel(app);
        list.getGroups().observeForever(groups -> { });
        // The list shows the bare name without the user:: prefix, and removeChannelGroup takes
        // that bare name.
        waitFor(() -> names(list.getGroups().getValue()).contains("Moje"));
        list.removeChannelGroup("Moje");
        waitFor(() -> !names(list.getGroups().getValue()).contains("Moje"));
        assertNull(serverGroups().get("user::Moje"));
        // Once the removal has finished, the name of the group being removed is back to null.
        assertNull(list.getRemovingChannelGroupName().getValue());
        list.dispose();
    }

    @Test
    public void saveWithoutANameIsRefused() throws Exception {
        // Runs without login or guide. With a null name the save is refused with the literal
        // message asserted below and a false second value, and the loading state is left false.
        EditChannelGroupViewModel edit = new EditChannelGroupViewModel(RuntimeEnvironment.getApplication());
        edit.setName(null);
        edit.getMessageEvents().observeForever(message -> { });
        edit.saveGroup();
        waitFor(() -> edit.getMessageEvents().getValue() != null);
        assertEquals("Zadejte název skupiny", edit.getMessageEvents().getValue().getFirst());
        assertFalse(edit.getMessageEvents().getValue().getSecond());
        assertFalse(edit.getLoadingState().getValue());
    }

    private static List<String> names(List<SimpleIdItem> items) {
        List<String> names = new ArrayList<>();
        // A null list, as before the first load, yields an empty list so that the waits above can
        // keep polling.
        if (items != null) {
            for (SimpleIdItem item : items) {
                names.add(item.getName());
            }
        }
        return names;
    }
}
