/*
 * Empties a list of errors delivered by a LiveData, handing each one in list order to the
 * fragment's onError.
 */
package cz.pelvalin.o2.o2tv.player;

import android.arch.lifecycle.Observer;

import java.util.LinkedList;

final class ErrorObserver<T> implements Observer<LinkedList<Throwable>> {

    final BasePlayerFragment handler;

    ErrorObserver(BasePlayerFragment handler) {
        this.handler = handler;
    }

    @Override
    public final void onChanged(LinkedList<Throwable> linkedList) {
        Throwable error = null;
        if (linkedList != null) {
            // poll removes from the head, so the list is emptied in place and each error is
            // reported once. A null list is skipped, and a null element also ends the loop,
            // leaving later entries in the list.
            do {
                error = linkedList.poll();
                if (error != null) {
                    handler.onError(error);
                }
            } while (error != null);
        }
    }
}
