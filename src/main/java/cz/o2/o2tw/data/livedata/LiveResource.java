package cz.o2.o2tw.data.livedata;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.common.Resource;

/**
 * Base class exposing loaded data as live data of {@link Resource}s.
 * Loading starts on the first access of the live data.
 *
 * @param <DATA> Type to be encapsulated by live data
 */
public abstract class LiveResource<DATA> {

	private final MediatorLiveData<Resource<DATA>> mediator;

	public LiveResource(){
		this.mediator = new MediatorLiveData<>();
	}

	public final LiveData<Resource<DATA>> getLiveData(){
		// A null value means nothing has been delivered yet, so only the first access starts
		// loading; later calls just return the mediator.
		if (mediator.getValue() == null) {
			refresh();
		}
		return mediator;
	}

	protected abstract void loadData(MutableLiveData<Resource<DATA>> loadLiveData);

	protected final MediatorLiveData<Resource<DATA>> getMediator() {
		return mediator;
	}

	public final void refresh(){
		// Loads straight into the mediator, so its loading events reach observers, unlike sources
		// added by addSourceAndLoad().
		loadData(mediator);
	}
}
