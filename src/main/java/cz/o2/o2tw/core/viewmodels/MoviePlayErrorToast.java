package cz.o2.o2tw.core.viewmodels;

import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;

import e.e.a.b_2;
import e.e.b.l;
import e.e.b.m;
import e.s;

/**
 * Shows a long toast when a movie cannot be played, using the application context instead of an
 * activity.
 */
final class MoviePlayErrorToast extends m implements b_2 {
    final VodWatchStarter this$0;

    MoviePlayErrorToast(VodWatchStarter vodWatchStarter) {
        super(1);
        this.this$0 = vodWatchStarter;
    }

    public final void showError(O2PlayerViewModel o2PlayerViewModel) {
        l.b(o2PlayerViewModel, "it");
        Toast.makeText(this.this$0.viewModel.getApplication(), L.getString("player.error.unable_to_play_movie"), 1).show();
    }

    @Override
    public Object b(Object o) {
        showError((O2PlayerViewModel) o);
        return s.a;
    }
}
