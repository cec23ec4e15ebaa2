package cz.o2.o2tw.detail;

import android.arch.lifecycle.Observer;

/**
 * Rebuilds the program detail's buttons and note whenever the observed value changes.
 */
final class ButtonsRefreshObserver<T> implements Observer<T> {
    final ProgramDetailFragment2 fragment;

    ButtonsRefreshObserver(ProgramDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T value) {
        ProgramDetailFragment2.refreshButtonsAndNote$default(fragment, null, null, null, null, null, null, 63, null);
    }
}
