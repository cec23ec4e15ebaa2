/*
 * Runs the main screen and checks three things: which carousels the home and video library tabs
 * list, that a card's view-all action opens the matching program or movie grid holding the card's
 * items, and that a deeplink intent lands on a movie grid. Each test starts MainActivity through
 * start and reads the fragment in the container with shown. It polls adapter state through slugs,
 * ids and gridIds, which return empty lists instead of failing while views are unbound. viewAll
 * needs a carousel list already on screen. Teardown clears the default shared preferences,
 * UserPreferences and test support so settings such as the adult-content flag do not carry over.
 */
package cz.o2.o2tw.fragments;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

import cz.o2.o2tw.R;
import cz.o2.o2tw.a.selection.FooterGridAdapter;
import cz.o2.o2tw.activities.MainActivity;
import cz.o2.o2tw.adapters.CarouselAdapter3;
import cz.o2.o2tw.core.models.Deeplink;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.services.UpdateEpgServiceTest;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.events.AnalyticsTracker;
import cz.o2.o2tw.views.CarouselCardView;
import cz.pelvalin.mobile.langusta.LangustaTestSupport;

/** The home and video library tabs, their "view all" grids and a slug link, on the main screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class BrowseScreensTest {

    /**
     * Held so teardown can destroy the activity a test started; it stays null if a test fails
     * before start.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        AnalyticsTracker.instance.init(RuntimeEnvironment.getApplication(), 0);
        LangustaTestSupport.init();
        UserPreferences.instance.clear();
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The adult-content flag one test writes lives in the default shared preferences, so it is
        // wiped here. commit writes synchronously, before the next test starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        UserPreferences.instance.clear();
        LangustaTestSupport.reset();
    }

    private MainActivity start(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idling after setup runs the fragment work posted while the activity started, so shown
        // sees the first tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    private MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * The fragment currently in the activity's container; it changes as tabs and grids are swapped
     * in.
     */
    private Fragment shown() {
        return main.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        View view = fragment != null ? fragment.getView() : null;
        return view != null ? (RecyclerView) view.findViewById(id) : null;
    }

    private static List<Carousel> carousels(Fragment fragment) {
        RecyclerView cards = list(fragment, R.id.recyclerView_carouselLists);
        // The cast assumes the carousel list uses CarouselAdapter3. A missing fragment, view, list
        // or item list each give an empty result.
        List<Carousel> items = cards != null ? ((CarouselAdapter3) cards.getAdapter()).getItems() : null;
        return items != null ? items : new ArrayList<>();
    }

    /** The slugs of the shown carousels, with (loaded) or without their items. */
    private static List<String> slugs(Fragment fragment, boolean loaded) {
        List<String> slugs = new ArrayList<>();
        for (Carousel carousel : carousels(fragment)) {
            List<Object> data = carousel.getExtras() != null ? carousel.getExtras().getData() : null;
            // With loaded false every carousel counts, so the result's indexes match adapter
            // positions. With loaded true, a carousel whose data is null or empty, such as a card
            // still loading, is left out.
            if (!loaded || data != null && !data.isEmpty()) {
                slugs.add(carousel.getSlug());
            }
        }
        return slugs;
    }

    /** The ids of the programs or movies a grid or a card shows. */
    private static List<Long> ids(RecyclerView.Adapter<?> adapter) {
        List<Long> ids = new ArrayList<>();
        // A loading skeleton stands in for the grid's adapter until the items come.
        List<?> items = adapter instanceof FooterGridAdapter ? ((FooterGridAdapter<?, ?>) adapter).getItems() : null;
        for (Object item : items != null ? items : new ArrayList<>()) {
            // Programs give their epgId; anything else is cast to Movie and its int entity id is
            // widened to long, so both kinds fit one list. Any other item type fails with a
            // ClassCastException.
            ids.add(item instanceof Program ? ((Program) item).getEpgId() : (long) ((Movie) item).getEntityId());
        }
        return ids;
    }

    private static List<Long> gridIds(Fragment fragment) {
        RecyclerView grid = list(fragment, R.id.recyclerView);
        return ids(grid != null ? grid.getAdapter() : null);
    }

    /** Opens the "view all" grid of the shown carousel with the slug, as the card's footer does; returns the card's items. */
    private List<Long> viewAll(String slug) throws Exception {
        RecyclerView cards = list(shown(), R.id.recyclerView_carouselLists);
        // The position counts every listed carousel, loaded or not, so it matches the carousel
        // list's adapter position.
        int position = slugs(shown(), false).indexOf(slug);
        cards.scrollToPosition(position);
        // the list may be taking a republished carousel list: its cards are bound on the next layout
        waitFor(() -> cards.findViewHolderForAdapterPosition(position) != null);
        // The card row's view is a CarouselCardView whose own adapter holds the carousel's items.
        // Those ids are read before the grid replaces the screen.
        RecyclerView.Adapter<?> card = ((CarouselCardView) cards.findViewHolderForAdapterPosition(position).itemView).getAdapter();
        List<Long> onCard = ids(card);
        ((FooterGridAdapter<?, ?>) card).getLoadMoreCallback().invoke();
        shadowOf(Looper.getMainLooper()).idle();
        return onCard;
    }

    @Test
    public void homeShowsTheSeedCarouselsWithoutTheAdultOneAndViewAllOpensTheProgramGrid() throws Exception {
        BackendTestApp.logIn();
        // The EPG service the main screen starts stores the channels the channel carousel shows.
        UpdateEpgServiceTest.loadFreshEpg();
        start();
        assertTrue(shown() instanceof HomeFragment);
        // All four slugs must be loaded, not just listed, so the wait also covers each carousel's
        // own items.
        waitFor(() -> slugs(shown(), true).containsAll(java.util.Arrays.asList(
                "hp-kanaly", "hp-prave-bezi", "hp-doporucujeme", "nejlepe-hodnocene-filmy")));
        // Checked with loaded false, so the adult carousel must be absent from the list
        // altogether, not just empty.
        assertFalse(slugs(shown(), false).contains("pro-dospele"));

        List<Long> onCard = viewAll("hp-doporucujeme");
        assertTrue(shown() instanceof ProgramGridFragment);
        // The grid's first list holds the broadcasts already on (the card's first ones); later ones are its own section.
        waitFor(() -> !onCard.isEmpty() && gridIds(shown()).contains(onCard.get(0)));
    }

    @Test
    public void homeShowsTheAdultCarouselWhenTheSettingAllowsIt() throws Exception {
        BackendTestApp.logIn();
        // Storing false under this key before start lets the home screen include the adult
        // carousel.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("profile_key_hide_adult_content", false).commit();
        start();
        waitFor(() -> slugs(shown(), true).contains("pro-dospele"));
    }

    @Test
    public void loggedOutHomeLeavesOutTheAccountsCarousels() throws Exception {
        start();
        waitFor(() -> slugs(shown(), true).contains("hp-prave-bezi"));
        // Read after the wait, with loaded false, so even a listed but still empty account
        // carousel would fail the asserts below.
        List<String> shown = slugs(shown(), false);
        assertFalse(shown.contains("hp-kanaly"));
        assertFalse(shown.contains("hp-nahravky"));
        assertFalse(shown.contains("hp-rozkoukane"));
    }

    @Test
    public void videoLibraryShowsItsCarouselsAndViewAllOpensTheGrid() throws Exception {
        BackendTestApp.logIn();
        MainActivity activity = start();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_video_library);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof VideoLibraryFragment);
        waitFor(() -> slugs(shown(), true).containsAll(java.util.Arrays.asList("vod-novinky", "vod-komedie")));

        List<Long> onCard = viewAll("vod-komedie");
        assertTrue(shown() instanceof MovieGridFragment);
        waitFor(() -> !onCard.isEmpty() && gridIds(shown()).containsAll(onCard));
    }

    @Test
    public void aSlugLinkOpensItsCarouselsGrid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The intent carries, under the extra key deeplink, a Deeplink parsed from a view URL
        // whose last path segment is the comedy carousel's slug.
        intent.putExtra("deeplink", Deeplink.companion.fromIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.example/filmy/videoteka/vod-komedie/"))));
        start(intent);
        // This test does not log in. The wait needs grid items, not just the fragment, so a grid
        // still showing its loading skeleton does not pass.
        waitFor(() -> shown() instanceof MovieGridFragment && !gridIds(shown()).isEmpty());
    }
}
