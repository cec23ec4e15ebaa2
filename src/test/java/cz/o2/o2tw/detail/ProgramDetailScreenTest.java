/*
 * Runs the detail fragments inside an activity lifecycle under Robolectric and drives them through
 * their views. It covers the program detail's title, description, share intent and related grid, a
 * past recording's detail, the movie purchase menu, and record, undo and reminder through the
 * buttons. setUp resets the job queue, initializes analytics and L, waits for L.isReady, logs in
 * and runs the login's jobs. host builds the activity, replaces in the fragment and idles the main
 * looper. Buttons are matched by whether their text contains the string L.getString returns for a
 * key.
 */
package cz.o2.o2tw.detail;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.arch.lifecycle.LiveData;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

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

import cz.o2.o2tw.R;
import cz.o2.o2tw.core.viewmodels.detail.ProgramGridViewModel;
import cz.o2.o2tw.activities.profile.AboutAppProfileActivity;
import cz.o2.o2tw.carousel.RecordingsRepository;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.services.RecordingsService;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.ScheduledJobs;
import cz.o2.o2tw.tracking.events.AnalyticsTracker;
import cz.pelvalin.mobile.langusta.L;

/**
 * The program detail as the app opens it (replaced into a fragment host: a profile activity until
 * the main screen is in the build), driven through its buttons against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ProgramDetailScreenTest {

    /** A seed broadcast of tomorrow on the first channel (tv1, recordable): the stand-in's epgId scheme. */
    private static final long EPG_ID = (LocalDate.now().plusDays(1).toEpochDay() * 100 + 0) * 100 + 10;

    /**
     * Kept so tearDown can pause, stop and destroy the activity; it stays null in a test that
     * never hosted a fragment.
     */
    private ActivityController<AboutAppProfileActivity> controller;
    private AboutAppProfileActivity activity;

    @Before
    public void setUp() throws Exception {
        ScheduledJobs.clear();
        AnalyticsTracker.instance.init(RuntimeEnvironment.getApplication(), 0);
        L.init(RuntimeEnvironment.getApplication());
        waitFor(L::isReady);
        BackendTestApp.logIn();
        // the login's own sync jobs
        ScheduledJobs.run();
    }

    @After
    public void tearDown() throws Exception {
        // The reset sits in finally, so it runs even if shutting down the activity or clearing
        // preferences throws.
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            UserPreferences.instance.clear();
        } finally {
            cz.pelvalin.mobile.langusta.LangustaTestAccess.reset();
        }
    }

    private void host(Fragment fragment) {
        controller = Robolectric.buildActivity(AboutAppProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutAppProfileActivity.class)).setup();
        activity = controller.get();
        activity.replaceFragment(fragment, 0, 0, false, true);
        // The idle lets the fragment transaction and the fragment's first posted work run before
        // the test looks at views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ProgramDetailFragment3 open() throws Exception {
        ProgramDetailFragment3 fragment = (ProgramDetailFragment3) ProgramDetailFragment3.Companion.newInstance$default(
                ProgramDetailFragment3.Companion, EPG_ID, "", null, null, false, 28, null);
        host(fragment);
        // Opening counts as done once at least three buttons exist and the program has loaded.
        waitFor(() -> buttons().size() >= 3 && programOf(fragment) != null);
        return fragment;
    }

    private static Program programOf(ProgramDetailFragment3 fragment) {
        Resource<Program> resource = ProgramDetailFragment3.getViewModel(fragment).getProgramData().getValue();
        // Returns null until the view model has posted a resource.
        return resource != null ? resource.getData() : null;
    }

    private static PvrProgram recordingOf(ProgramDetailFragment3 fragment) {
        Resource<PvrProgram> resource = ProgramDetailFragment3.getViewModel(fragment).getPvrProgramLiveData().getValue();
        return resource != null ? resource.getData() : null;
    }

    private List<Button> buttons() {
        List<Button> buttons = new ArrayList<>();
        GridLayout grid = activity.findViewById(R.id.buttons_grid);
        // A missing grid yields an empty list instead of throwing, so waitFor can poll before the
        // layout exists; every child is cast to Button.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            buttons.add((Button) grid.getChildAt(i));
        }
        return buttons;
    }

    private Button button(String text) {
        for (Button button : buttons()) {
            // contains rather than equals, so a label with text around the key's string still
            // matches; the first match wins.
            if (button.getText().toString().contains(text)) {
                return button;
            }
        }
        throw new AssertionError(text + " not among the buttons");
    }

    @Test
    public void moreOfTheRelatedProgramsOpensTheirGridWithTheOtherBroadcasts() throws Exception {
        ProgramDetailFragment3 fragment = open();
        RecyclerView related = activity.findViewById(R.id.recyclerView_relatedPrograms);
        // Waits until the related list has laid out at least one row before asking for more.
        waitFor(() -> related.getChildCount() > 0);
        fragment.onMoreRelatedProgramsClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The grid fragment now occupies R.id.container, and its view model is taken from the
        // provider scoped to that fragment.
        DetailProgramGridFragment grid = (DetailProgramGridFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ProgramGridViewModel viewModel = ViewModelProviders.of(grid).get(ProgramGridViewModel.class);
        waitFor(() -> viewModel.getAvailableProgramsData().getValue() != null && viewModel.getAvailableProgramsData().getValue().isSuccess());
        assertFalse(viewModel.getAvailableProgramsData().getValue().getData().isEmpty());
        assertEquals(L.getString("detail.program.related.title"), String.valueOf(activity.getSupportActionBar().getTitle()));
    }

    @Test
    public void programDetailShowsTheProgramAndSharesIt() throws Exception {
        ProgramDetailFragment3 fragment = open();
        Program program = programOf(fragment);

        assertEquals(program.getName(), String.valueOf(activity.getSupportActionBar().getTitle()));
        assertEquals(program.getLongDescription(), ((TextView) activity.findViewById(R.id.description_textView)).getText().toString());
        LinearLayout info = activity.findViewById(R.id.info_linearLayout);
        assertTrue(info.getChildCount() > 0);
        // A program of tomorrow: the reminder in place of play, record, share.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.note_textView).getVisibility());
        Button record = button(L.getString("detail.record.button"));
        assertTrue(record.isEnabled());

        button(L.getString("detail.share.button")).performClick();
        // Sharing starts a chooser, and the real send intent is carried in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith(program.getName()));
        // The text must begin with the program name and end with "id=" and the epgId, for example
        // "id=200010010".
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + EPG_ID));
    }

    @Test
    public void aPastRecordingOpensInTheRecordedProgramDetail() throws Exception {
        LiveData<Resource<List<PvrProgram>>> past = new RecordingsRepository(RuntimeEnvironment.getApplication()).getPastRecordings();
        past.observeForever(resource -> { });
        waitFor(() -> past.getValue() != null && past.getValue().isSuccess());
        // The recording that expires within a day: its note names the day ("dnes 13:45").
        PvrProgram recording = null;
        for (PvrProgram each : past.getValue().getData()) {
            // The loop keeps the last past recording that expires less than 86,400,000 ms (24 * 60
            // * 60 * 1000) from now; if none qualifies, recording stays null.
            recording = each.getExpirationTime() < System.currentTimeMillis() + 86_400_000L ? each : recording;
        }

        host(PvrProgramDetailFragment.Companion.newInstanceWithArgs(recording.getEpgId(), recording.getPvrProgramId(),
                recording.getTitle(), null, null));
        // Three buttons mark the recorded-program detail as built.
        waitFor(() -> buttons().size() >= 3);
        assertEquals(recording.getTitle(), String.valueOf(activity.getSupportActionBar().getTitle()));
        assertEquals(recording.getLongDescription(), ((TextView) activity.findViewById(R.id.description_textView)).getText().toString());
        String note = ((TextView) activity.findViewById(R.id.note_textView)).getText().toString();
        // The note must be "dnes" or "zítra", a space, then a two-digit hour and minute.
        assertTrue(note, note.matches("(dnes|zítra) \\d{2}:\\d{2}"));
        // button() throws when nothing matches, so this call alone asserts that a play button
        // exists.
        button(L.getString("detail.play.button"));
    }

    @Test
    public void movieDetailOffersThePurchaseAndAPickedMethodOpensThePaymentDialog() throws Exception {
        MovieDetailFragment fragment = (MovieDetailFragment) MovieDetailFragment.Companion.newInstance$default(
                MovieDetailFragment.Companion, 108, null, null, null, false, 30, null);
        host(fragment);
        // Both the buttons grid and the purchase button inside it, found by tag, must exist before
        // the test goes on.
        waitFor(() -> activity.findViewById(R.id.buttons_grid) != null
                && activity.findViewById(R.id.buttons_grid).findViewWithTag("purchase_button_tag") != null);
        Movie movie = MovieDetailFragment.getViewModelOf(fragment).getMovieData().getValue().getData();
        assertEquals(movie.getTitle(), String.valueOf(activity.getSupportActionBar().getTitle()));

        // The purchase button publishes the offered methods for the menu; a pick opens the payment.
        List<PaymentMethod>[] offered = new List[1];
        MovieDetailFragment.getViewModelOf(fragment).getPaymentMethods().observeForever(methods -> offered[0] = methods);
        activity.findViewById(R.id.buttons_grid).findViewWithTag("purchase_button_tag").performClick();
        waitFor(() -> offered[0] != null);
        // The handler is invoked directly with the first offered method instead of clicking a menu
        // item.
        MovieDetailFragment.getViewModelOf(fragment).getPaymentMethodSelectedHandler().invoke(offered[0].get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its fragment tag after the idle has run the transaction.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("payment_dialog_tag"));
    }

    @Test
    public void recordRemoveUndoAndAReminderThroughTheButtons() throws Exception {
        ProgramDetailFragment3 fragment = open();

        // Record: the service adds it at the stand-in, the detail then shows remove.
        button(L.getString("detail.record.button")).performClick();
        assertEquals(1, ScheduledJobs.pending(RecordingsService.class).size());
        ScheduledJobs.run();
        waitFor(() -> recordingOf(fragment) != null);
        assertEquals(EPG_ID, recordingOf(fragment).getEpgId());

        // Remove, then undo in the snackbar: nothing is sent, the recording is back.
        button(L.getString("detail.remove.record.button")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removal clears the recording locally at once, before any job runs.
        assertEquals(null, recordingOf(fragment));
        // The snackbar's action view is looked up by the support design library id; clicking it
        // undoes the removal.
        View undo = activity.findViewById(android.support.design.R.id.snackbar_action);
        assertNotNull(undo);
        undo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EPG_ID, recordingOf(fragment).getEpgId());
        // Nothing is queued, so the server still holds the recording.
        assertTrue(ScheduledJobs.pending(RecordingsService.class).isEmpty());

        // The reminder (the first button of a program still ahead): 30 minutes before the start.
        buttons().get(0).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's list is measured and laid out by hand at 1080 by 2000 pixels, because a
        // RecyclerView has no row views until layout, and getChildAt(1) needs one.
        android.support.v7.widget.RecyclerView choices = dialog.getRecyclerView();
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 2000);
        // Child 1 is the second choice, which the alarm check below expects to be 30 minutes.
        choices.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Program program = programOf(fragment);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // 30 * 60,000 = 1,800,000 ms before the program's start.
        assertEquals(program.getStart() - 30 * 60_000L, shadowOf(alarmManager).peekNextScheduledAlarm().triggerAtTime);

        // The stand-in outlives the test: the recording goes again.
        ProgramDetailFragment3.getViewModel(fragment).safeRemoveRecording();
        // As in the view model test, safeRemoveRecording followed by loadContent queues the
        // removal; run sends it, and the idle delivers the result.
        ProgramDetailFragment3.getViewModel(fragment).loadContent();
        ScheduledJobs.run();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
