/*
 * Wraps an observer so it gets a value only when the event's pending flag is set. compareAndSet
 * clears the flag in the same step, so each set value is delivered once, even across several
 * wrappers.
 */
package cz.o2.o2tw.common;

import android.arch.lifecycle.Observer;

final class SingleEventObserver<T> implements Observer<T> {
    final Observer observer;
    final SingleLiveEvent liveEvent;

    SingleEventObserver(SingleLiveEvent singleLiveEvent, Observer observer) {
        this.liveEvent = singleLiveEvent;
        this.observer = observer;
    }

    @Override
    public final void onChanged(T t) {
        if (this.liveEvent.getPending().compareAndSet(true, false)) {
            this.observer.onChanged(t);
        }
    }
}
