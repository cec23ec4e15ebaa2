/*
 * Exercises the view models behind the full grid screens, each fed by a carousel or program taken
 * from backend data. It covers the movie grid, the program grid for a carousel, the
 * related-programs grid split into past and upcoming, recording marks in that grid, and the
 * history grid. loaded observes a LiveData until it stops loading, requires success and returns
 * the data. homeCarousel uses loaded on the homepage carousel list and picks one carousel by slug.
 * Tests that need a user log in and wait for the subscribed configuration before building a view
 * model.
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

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.carousel2.CarouselListViewModel;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.ContentHistory;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.services.RecordingsService;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.ScheduledJobs;

/**
 * The "view all" grids' view models, given a carousel of the home list, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class GridViewModelsTest {

    @After
    public void tearDown() {
        UserPreferences.instance.clear();
    }

    private static <T> T loaded(LiveData<Resource<T>> data) throws Exception {
        // A no-op observer keeps the LiveData active while waiting; it is removed afterwards, so
        // helper calls leave no observers behind.
        Observer<Resource<T>> observer = resource -> { };
        data.observeForever(observer);
        waitFor(() -> data.getValue() != null && !data.getValue().isLoading());
        data.removeObserver(observer);
        // The resource's message serves as the assertion text, so a failed load reports its
        // reason.
        assertTrue(String.valueOf(data.getValue().getMessage()), data.getValue().isSuccess());
        return data.getValue().getData();
    }

    @SuppressWarnings("unchecked")
    private static Carousel homeCarousel(String slug) throws Exception {
        LiveData<Resource<List<Carousel>>> data = new CarouselListViewModel("homepage", 0L).carousels();
        List<Carousel> carousels = loaded(data);
        for (Carousel carousel : carousels) {
            if (slug.equals(carousel.getSlug())) {
                return carousel;
            }
        }
        // An unknown slug fails the test, with the slug as the message, instead of returning null.
        throw new AssertionError(slug);
    }

    @Test
    public void movieGridShowsTheCarouselsDataSource() throws Exception {
        MovieGridViewModel viewModel = new MovieGridViewModel(RuntimeEnvironment.getApplication());
        // The slug must exist in the homepage list, or homeCarousel throws.
        viewModel.loadCarousel(homeCarousel("nejlepe-hodnocene-filmy"));
        List<Movie> movies = loaded(viewModel.getMovieListData());
        assertFalse(movies.isEmpty());
        for (Movie movie : movies) {
            assertNotNull(movie.getTitle());
        }
    }

    @Test
    public void programGridShowsPastProgramsOfTheCarousel() throws Exception {
        ProgramSingleGridViewModel viewModel = new ProgramSingleGridViewModel(RuntimeEnvironment.getApplication());
        viewModel.setCarouselSource(homeCarousel("hp-dokumenty"));
        List<Program> programs = loaded(viewModel.getProgramsLiveData());
        assertFalse(programs.isEmpty());
        long now = System.currentTimeMillis();
        for (Program program : programs) {
            // A start equal to now passes; only a program starting later fails.
            assertTrue(program.getStart() <= now);
        }
    }

    @Test
    public void relatedGridSplitsTheProgramsOtherBroadcastsIntoPastAndUpcoming() throws Exception {
        // today's 10th slot on the first channel: its title is on the other days too (the stand-in's epgId scheme)
        long epgId = (LocalDate.now().toEpochDay() * 100) * 100 + 10;
        ProgramGridViewModel viewModel = new ProgramGridViewModel(RuntimeEnvironment.getApplication());
        viewModel.loadProgramsByChannel(epgId);
        List<Program> past = loaded(viewModel.getAvailableProgramsData());
        List<Program> upcoming = loaded(viewModel.getFutureProgramsData());
        assertFalse(past.isEmpty());
        assertFalse(upcoming.isEmpty());
        long now = System.currentTimeMillis();
        for (Program program : past) {
            // The split is at now: start <= now is past and start > now is upcoming, so no program
            // can be in both. The broadcast the grid was opened for must be missing from both
            // lists.
            assertTrue(program.getStart() <= now && program.getEpgId() != epgId);
        }
        for (Program program : upcoming) {
            assertTrue(program.getStart() > now && program.getEpgId() != epgId);
        }
    }

    private static PvrProgram recordingOf(LiveData<Resource<List<Program>>> data, long epgId) {
        for (Program program : data.getValue().getData()) {
            // Returns the recording attached to the matching program, or null when the program is
            // absent or has no recording.
            if (program.getEpgId() == epgId) return program.getPvrProgram();
        }
        return null;
    }

    @Test
    public void aRemovedRecordingNoLongerMarksItsProgramInTheRelatedGrid() throws Exception {
        BackendTestApp.logIn();
        // Continues only after the login has stored the subscribed configuration.
        waitFor(() -> UserPreferences.instance.getSubscribedConfiguration() != null);
        long epgId = (LocalDate.now().toEpochDay() * 100) * 100 + 10;
        ProgramGridViewModel viewModel = new ProgramGridViewModel(RuntimeEnvironment.getApplication());
        viewModel.loadProgramsByChannel(epgId);
        LiveData<Resource<List<Program>>> upcoming = viewModel.getFutureProgramsData();
        // The first upcoming broadcast is the one recorded and then removed below.
        long next = loaded(upcoming).get(0).getEpgId();
        // Unlike the observer in loaded, this one stays, so upcoming keeps updating after each
        // refresh.
        upcoming.observeForever(resource -> { });

        // Drops jobs queued by the login, so the next run executes only the add.
        ScheduledJobs.clear();
        RecordingsService.companion.startAdd(RuntimeEnvironment.getApplication(), next);
        // The add reaches the server only when the scheduled jobs run; refresh then reloads the
        // grid, and the wait needs the mark to appear.
        ScheduledJobs.run();
        viewModel.refresh();
        waitFor(() -> recordingOf(upcoming, next) != null);

        // Removal needs the pvr program id the server assigned, read here from the refreshed grid.
        RecordingsService.companion.startRemove(RuntimeEnvironment.getApplication(), next, recordingOf(upcoming, next).getPvrProgramId());
        ScheduledJobs.run();
        viewModel.refresh();
        waitFor(() -> recordingOf(upcoming, next) == null);
    }

    @Test
    public void historyGridShowsTheUsersHistory() throws Exception {
        BackendTestApp.logIn();
        waitFor(() -> UserPreferences.instance.getSubscribedConfiguration() != null);

        HistoryGridViewModel viewModel = new HistoryGridViewModel(RuntimeEnvironment.getApplication());
        List<ContentHistory> history = loaded(viewModel.getHistoryData());
        assertFalse(history.isEmpty());
        // The view model was built directly rather than through a provider, so it is disposed by
        // hand.
        viewModel.dispose();
    }
}
