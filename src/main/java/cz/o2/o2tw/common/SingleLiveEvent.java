/*
 * LiveData that delivers each value once. setValue and postValue raise the pending flag, and
 * observe wraps every observer in a SingleEventObserver that consumes it. When several observers
 * are active, only the first one notified gets the value, hence the warning.
 */
package cz.o2.o2tw.common;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    public final AtomicBoolean getPending() {
        return this.pending;
    }

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, Observer<T> observer) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new SingleEventObserver<>(this, observer));
    }

    @Override
    @MainThread
    public void setValue(T value) {
        // The flag must be raised before super.setValue, because the observers are notified inside
        // that call.
        this.pending.set(true);
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        // postValue notifies later on the main thread, and LiveData delivers only the latest of
        // several posts made before that.
        this.pending.set(true);
        super.postValue(value);
    }

    @MainThread
    public final void call() {
        // Sends an event that carries no data.
        setValue(null);
    }
}
