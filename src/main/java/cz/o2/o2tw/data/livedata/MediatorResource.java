package cz.o2.o2tw.data.livedata;

import android.arch.lifecycle.MutableLiveData;

public abstract class MediatorResource<T> extends LiveResource<T>{

	public MediatorResource(){
		super();
	}

	/**
	 * Each call registers a new source, so repeated calls add sources rather than replacing
	 * earlier ones.
	 */
	public final void addSourceAndLoad(){
		//all the load methods can push to this liveData and mediator will take care of merging it
		MutableLiveData source = new MutableLiveData<>();
		//observe source
		getMediator().addSource(source, new SourceObserver(this));
		loadData(source);
	}

}
