package cz.o2.o2tw.carousel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import cz.o2.o2tw.carousel2.ContentHistoryLiveData;
import cz.o2.o2tw.carousel2.RecordingsLiveData;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.nangu.ContentHistory;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.List;

/**
 * Content history for the history grid, with each item's recording attached. Either source
 * changing (ContentHistoryObserver, PvrChangeObserver) publishes the history again.
 */
public final class ContentHistoryViewModel {
    private final ContentHistoryLiveData historyRepository;
    private final RecordingsLiveData pvrRepository;
    private final LiveData<Resource<List<ContentHistory>>> historySource;
    private final LiveData<Resource<List<PvrProgram>>> pvrSource;
    private final MediatorLiveData<Resource<List<ContentHistory>>> history = new MediatorLiveData<>();

    public ContentHistoryViewModel(AppDatabase database) {
        this.historyRepository = new ContentHistoryLiveData();
        this.pvrRepository = new RecordingsLiveData(database);
        this.historySource = (LiveData) this.historyRepository.getLiveData();
        this.pvrSource = (LiveData) this.pvrRepository.getLiveData();
        this.history.addSource((LiveData) this.historySource, new ContentHistoryObserver(this));
        this.history.addSource((LiveData) this.pvrSource, new PvrChangeObserver(this));
    }

    public final LiveData<Resource<List<ContentHistory>>> getHistory() {
        return this.history;
    }

    public final void refresh() {
        this.historyRepository.refresh();
        this.pvrRepository.refresh();
    }

    /**
     * Static accessor for the observers of this package.
     */
    static final void onSourceChanged(ContentHistoryViewModel owner) {
        owner.publishHistory();
    }

    /**
     * Matches recordings by epgId against the history's contentId. A history without a value yet
     * publishes nothing; a loading or failed one is passed on as it is.
     */
    private void publishHistory() {
        Resource<List<ContentHistory>> resource = this.historySource.getValue();
        if (resource == null) {
            return;
        }
        List<ContentHistory> items = resource.getData();
        Resource<List<PvrProgram>> pvrPrograms = this.pvrSource.getValue();
        if (items != null && pvrPrograms != null && pvrPrograms.getData() != null) {
            for (ContentHistory item : items) {
                for (PvrProgram pvrProgram : pvrPrograms.getData()) {
                    if (pvrProgram.getEpgId() == item.getContentId()) {
                        item.setPvrProgram(pvrProgram);
                        break;
                    }
                }
            }
        }
        this.history.setValue(resource);
    }
}
