package cz.o2.o2tw.carousel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import cz.o2.o2tw.carousel2.CarouselProgramsRepository;
import cz.o2.o2tw.carousel2.RecordingsLiveData;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

/**
 * The program grid's source for a carousel or a TV search (ProgramGridViewModel.loadCarousel and
 * searchPrograms), written from its callers and its observers: the upcoming and past programs of
 * carousel2/CarouselProgramsRepository, each published with the user's recordings attached. The
 * observers pass true for the upcoming list and its recordings, false for the past list and its recordings.
 */
public final class CarouselViewModel implements ProgramsProvider {
    private final RecordingsLiveData pvrRepository;
    private final LiveData<Resource<List<Program>>> upcomingSource;
    private final LiveData<Resource<List<Program>>> pastSource;
    private final LiveData<Resource<List<PvrProgram>>> pvrSource;
    private final MediatorLiveData<Resource<List<Program>>> upcoming = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<List<Program>>> past = new MediatorLiveData<>();

    public CarouselViewModel(AppDatabase database, Carousel carousel, String query) {
        this(database, new CarouselProgramsRepository(carousel, query));
    }

    private CarouselViewModel(AppDatabase database, CarouselProgramsRepository repository) {
        this(database, repository.getUpcoming(), repository.getPast());
    }

    /** Upcoming and past programs of another source (a program's related broadcasts: ChannelProgramsProvider). */
    public CarouselViewModel(AppDatabase database, LiveData<Resource<List<Program>>> upcomingSource,
                             LiveData<Resource<List<Program>>> pastSource) {
        this.pvrRepository = new RecordingsLiveData(database);
        this.upcomingSource = upcomingSource;
        this.pastSource = pastSource;
        this.pvrSource = (LiveData) this.pvrRepository.getLiveData();
        this.upcoming.addSource(this.upcomingSource, new ProgramsObserver2(this));
        this.upcoming.addSource((LiveData) this.pvrSource, new RecordingsObserver(this));
        this.past.addSource((LiveData) this.pastSource, new ProgramsChangedObserver(this));
        this.past.addSource((LiveData) this.pvrSource, new ProgramsRefreshObserver(this));
    }

    static final void onSourceChanged(CarouselViewModel owner, boolean upcoming) {
        owner.publish(upcoming);
    }

    private void publish(boolean isUpcoming) {
        Resource<List<Program>> resource = (isUpcoming ? this.upcomingSource : this.pastSource).getValue();
        if (resource == null) {
            return;
        }
        List<Program> items = resource.getData();
        Resource<List<PvrProgram>> pvrPrograms = this.pvrSource.getValue();
        if (items != null && pvrPrograms != null && pvrPrograms.getData() != null) {
            for (Program item : items) {
                item.setPvrProgram(null);
                for (PvrProgram pvrProgram : pvrPrograms.getData()) {
                    if (pvrProgram.getEpgId() == item.getEpgId()) {
                        item.setPvrProgram(pvrProgram);
                        break;
                    }
                }
            }
        }
        (isUpcoming ? this.upcoming : this.past).setValue(resource);
    }

    /** The upcoming programs. */
    @Override
    public LiveData<Resource<List<Program>>> getFavorites() {
        return this.upcoming;
    }

    /** The past (available) programs. */
    @Override
    public LiveData<Resource<List<Program>>> getPrograms() {
        return this.past;
    }

    @Override
    public void refresh() {
        this.pvrRepository.refresh();
    }
}
