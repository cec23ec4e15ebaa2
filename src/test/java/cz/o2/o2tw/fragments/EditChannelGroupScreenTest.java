/*
 * Drives the channel-group editor and group list. The tests cover creating a group by ticking and
 * renumbering channels, reopening a saved group by its name to untick one, refusing to save a
 * group with no channel, and removing groups. Each test logs in and loads the EPG in setup, opens
 * the editor in a fresh MessageActivity through open, then acts on views and polls with waitFor.
 * rows renders the laid-out list as text so order and numbering can be asserted, and serverGroups
 * reads the stored groups through GetUserChannelNumbersListsRequest. The first two tests remove
 * the groups they create.
 */
package cz.o2.o2tw.fragments;

import static cz.o2.o2tw.core.services.UpdateEpgServiceTest.off;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cz.o2.o2tw.R;
import cz.o2.o2tw.a.holders.ChannelViewHolder2;
import cz.o2.o2tw.activities.profile.MessageActivity;
import cz.o2.o2tw.core.rest.nangu.requests.GetUserChannelNumbersListsRequest;
import cz.o2.o2tw.core.services.UpdateEpgServiceTest;
import cz.o2.o2tw.core.viewmodels.ChannelGroupListViewModel;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.pelvalin.mobile.langusta.L;

/**
 * The channel-group editor as its list screen opens it: replaced into the app's fragment host
 * (a profile activity, until the main screen is in the build), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class EditChannelGroupScreenTest {

    /**
     * The activity of the latest open. openList, groupRow, list and the failure message in waitFor
     * all act on it.
     */
    private MessageActivity activity;
    /**
     * Every controller that open creates is kept here so teardown can destroy it.
     */
    private final List<ActivityController<MessageActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        L.init(RuntimeEnvironment.getApplication());
        waitFor(L::isReady);
        BackendTestApp.logIn();
        // Each test starts logged in with the EPG loaded, which the editor lists as the five rows
        // the tests wait for.
        UpdateEpgServiceTest.loadFreshEpg();
    }

    @After
    public void tearDown() throws Exception {
        // the hosts' logout listeners sit on the process-wide UserPreferences until destroyed
        try {
            // The hosts are destroyed in the order they were opened, and the reset in finally runs
            // even if one of them throws.
            for (ActivityController<MessageActivity> controller : opened) {
                controller.pause().stop().destroy();
            }
        } finally {
            cz.pelvalin.mobile.langusta.LangustaTestAccess.reset();
        }
    }

    /**
     * Polls every 20 ms for up to 30 seconds, draining the main looper between calls so posted UI
     * work can run. The final assert re-checks the condition and, once an activity exists, puts
     * the current rows in the failure message.
     */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity != null ? "rows: " + rows() : "", condition.call());
    }

    /**
     * A null name opens the editor for a new group, which the first test shows through the
     * new-group title.
     */
    private EditChannelGroupFragment open(String groupName) throws Exception {
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup();
        opened.add(controller);
        activity = controller.get();
        EditChannelGroupFragment fragment = EditChannelGroupFragment.Companion.newInstance(groupName);
        activity.replaceFragment(fragment, 0, 0, false, true);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Replaces the editor in the same activity with the group list, so open must have run first.
     */
    private void openList() {
        activity.replaceFragment(new ChannelGroupListFragment(), 0, 0, false, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The group list's row showing this name, laid out at a phone's size. */
    private View groupRow(String name) {
        // Null while the group list is not in the hierarchy; the polling callers treat that as not
        // ready.
        RecyclerView groups = activity.findViewById(R.id.recyclerView_user_channel_groups);
        if (groups == null) return null;
        // Laying out at 1080 by 4000 makes the list create child views, which getChildAt needs
        // before it can find the row.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 4000);
        for (int i = 0; i < groups.getChildCount(); i++) {
            // The row returned is the direct list child that contains a TextView with exactly the
            // name.
            if (shows(groups.getChildAt(i), name)) return groups.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // A TextView matches only on its whole text and other leaf views never match; a ViewGroup
        // matches if any descendant does.
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private RecyclerView list() {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        // Each call measures and lays out the list again, so rows added or reordered since the
        // last call get views.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 8000);
        return recyclerView;
    }

    /** The rows on screen in order: "name" for other channels, "number. name" for ticked ones. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView recyclerView = list();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            // Only channel rows are read; holders of other types in the list are skipped.
            if (holder instanceof ChannelViewHolder2) {
                TextView number = holder.itemView.findViewById(R.id.textView_channelNumber);
                TextView name = holder.itemView.findViewById(R.id.textView_channelName);
                // A hidden number marks an unticked channel. For example, a ticked TV Dva numbered
                // 1 reads as "1. TV Dva" and an unticked one as "TV Dva".
                rows.add((number.getVisibility() == View.VISIBLE ? number.getText() + ". " : "") + name.getText());
            }
        }
        return rows;
    }

    private View row(String channelName) {
        RecyclerView recyclerView = list();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            TextView name = child.findViewById(R.id.textView_channelName);
            // contentEquals compares with the CharSequence text without converting it, and the
            // first matching row wins.
            if (name != null && channelName.contentEquals(name.getText())) {
                return child;
            }
        }
        // Failing with the current rows makes a missing channel visible in the test output.
        throw new AssertionError(channelName + " not listed: " + rows());
    }

    private static String number(View row) {
        return ((TextView) row.findViewById(R.id.textView_channelNumber)).getText().toString();
    }

    private static Map<String, Map<String, Integer>> serverGroups() throws Exception {
        // The result is keyed by group name, which the asserts below read as user:: plus the name,
        // and each group maps channel keys to numbers.
        return off(() -> new GetUserChannelNumbersListsRequest().execute().body().getListUserChannelNumbers());
    }

    @Test
    public void createTickReorderAndSaveAGroupThroughTheScreen() throws Exception {
        open(null);
        // Five rows means every channel is listed before any is ticked.
        waitFor(() -> rows().size() == 5);
        assertEquals("Nová skupina kanálů", String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()));

        ((EditText) activity.findViewById(R.id.name_textInputEditText)).setText("Večer");
        ((CheckBox) row("TV Dva").findViewById(R.id.checkBox_channel)).performClick();
        // A ticked channel moves to the top with a number, so the first tick lands at index 0 and
        // the second at index 1.
        waitFor(() -> rows().get(0).endsWith(". TV Dva"));
        ((CheckBox) row("Dětský kanál").findViewById(R.id.checkBox_channel)).performClick();
        waitFor(() -> rows().get(1).endsWith(". Dětský kanál"));
        assertEquals(5, rows().size());
        String firstNumber = number(row("TV Dva"));
        String secondNumber = number(row("Dětský kanál"));
        // The later tick gets the higher number.
        assertTrue(Integer.parseInt(firstNumber) < Integer.parseInt(secondNumber));

        // a tap on a ticked row asks for its number; taking the next row's number moves it below
        row("TV Dva").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog numberDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog opens with the row's current number filled in.
        assertEquals(firstNumber, numberDialog.getInputEditText().getText().toString());
        numberDialog.getInputEditText().setText(secondNumber);
        numberDialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Giving TV Dva the second channel's number swaps the two rows, so Dětský kanál comes
        // first.
        waitFor(() -> rows().get(0).endsWith(". Dětský kanál"));
        assertTrue(rows().get(1).endsWith(". TV Dva"));

        // save from the toolbar menu: the stand-in holds the group in that order, the screen closes
        shadowOf(activity).clickMenuItem(R.id.action_edit_channel_groups);
        // The save action stores the group, and the wait polls the server until it appears.
        waitFor(() -> serverGroups().get("user::Večer") != null);
        Map<String, Integer> saved = serverGroups().get("user::Večer");
        assertEquals(2, saved.size());
        // deti numbered below tv2 shows that the reordered numbers were saved, not the tick order.
        assertTrue(saved.get("deti") < saved.get("tv2"));
        waitFor(() -> "Skupina kanálů byla uložena".equals(ShadowToast.getTextOfLatestToast()));

        // remove it again as the group list does
        ChannelGroupListViewModel groups = new ChannelGroupListViewModel(RuntimeEnvironment.getApplication());
        // The groups LiveData is observed before removeChannelGroup, which takes the plain name
        // without the user:: prefix.
        groups.getGroups().observeForever(items -> { });
        groups.removeChannelGroup("Večer");
        waitFor(() -> serverGroups().get("user::Večer") == null);
        groups.dispose();
    }

    @Test
    public void aGroupOpenedByItsNameShowsItsChannelsTickedAndSavesAnUntick() throws Exception {
        open(null);
        waitFor(() -> rows().size() == 5);
        ((EditText) activity.findViewById(R.id.name_textInputEditText)).setText("Ráno");
        ((CheckBox) row("Zprávy 24").findViewById(R.id.checkBox_channel)).performClick();
        waitFor(() -> rows().get(0).endsWith(". Zprávy 24"));
        ((CheckBox) row("TV Jedna").findViewById(R.id.checkBox_channel)).performClick();
        waitFor(() -> rows().get(1).endsWith(". TV Jedna"));
        shadowOf(activity).clickMenuItem(R.id.action_edit_channel_groups);
        // The group is stored with both channels before the list is opened.
        waitFor(() -> serverGroups().get("user::Ráno") != null);

        // the group list: a long press opens the group by its name
        openList();
        BackendTestApp.waitFor(() -> groupRow("Ráno") != null);
        groupRow("Ráno").performLongClick();
        BackendTestApp.waitFor(() -> activity.findViewById(R.id.name_textInputEditText) != null);
        // Both five rows and TV Jedna in second place must hold, so the wait covers loading the
        // saved ticks into the reopened editor.
        waitFor(() -> rows().size() == 5 && rows().get(1).endsWith(". TV Jedna"));
        assertEquals("Upravit skupinu kanálů", String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()));
        assertEquals("Ráno", ((EditText) activity.findViewById(R.id.name_textInputEditText)).getText().toString());
        assertTrue(rows().get(0).endsWith(". Zprávy 24"));

        ((CheckBox) row("Zprávy 24").findViewById(R.id.checkBox_channel)).performClick();
        // Unticking Zprávy 24 moves TV Jedna to the top and leaves the second row without a
        // number.
        waitFor(() -> rows().get(0).endsWith(". TV Jedna") && !rows().get(1).contains(". "));
        shadowOf(activity).clickMenuItem(R.id.action_edit_channel_groups);
        // The wait checks for a size of 1, not just presence, since the group already exists from
        // the first save.
        waitFor(() -> serverGroups().get("user::Ráno") != null && serverGroups().get("user::Ráno").size() == 1);
        assertTrue(serverGroups().get("user::Ráno").containsKey("tv1"));

        // a tap asks before removing it
        openList();
        BackendTestApp.waitFor(() -> groupRow("Ráno") != null);
        groupRow("Ráno").performClick();
        // getLatestDialog returns the most recently shown dialog, here the one the tap opened.
        MaterialDialog remove = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Smazat skupinu kanálů", remove.getTitleView().getText().toString());
        // Confirming removes the group, and the wait polls the server until it is gone.
        remove.getActionButton(DialogAction.POSITIVE).performClick();
        BackendTestApp.waitFor(() -> serverGroups().get("user::Ráno") == null);
    }

    @Test
    public void saveWithNoTickedChannelIsRefusedAndTheScreenStays() throws Exception {
        EditChannelGroupFragment fragment = open(null);
        waitFor(() -> rows().size() == 5);
        ((EditText) activity.findViewById(R.id.name_textInputEditText)).setText("Prázdná");

        shadowOf(activity).clickMenuItem(R.id.action_edit_channel_groups);
        // The refusal shows up as a toast. The asserts below check that the fragment stays added,
        // the activity is not finishing, no loading dialog shows and nothing reached the server.
        waitFor(() -> "Vyberte alespoň jeden kanál".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(fragment.isAdded());
        assertFalse(activity.isFinishing());
        MaterialDialog loading = EditChannelGroupFragment.getConfirmDialog(fragment);
        // A dialog that was never created and one that is hidden both count as not showing.
        assertTrue(loading == null || !loading.isShowing());
        assertNull(serverGroups().get("user::Prázdná"));
    }
}
