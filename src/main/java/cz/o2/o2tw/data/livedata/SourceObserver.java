package cz.o2.o2tw.data.livedata;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;

final class SourceObserver implements Observer<Resource<Object>> {

	final MediatorResource owner;

	SourceObserver(MediatorResource owner) {
		this.owner = owner;
	}

	/**
	 * Drops loading events, so a source reporting loading never replaces the mediator's current
	 * value; null and every other resource are passed on.
	 */
	@Override
	public final void onChanged(
			Resource<Object> resource) {
		//loading events of the sources are not propagated to the mediator,
		//everything else is passed through
		if (resource == null || !resource.isLoading()) {
			//event is not loading event, so pass directly to the output
			owner.getMediator().postValue(resource);
		}
	}


}
