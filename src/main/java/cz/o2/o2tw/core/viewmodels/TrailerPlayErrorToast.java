package cz.o2.o2tw.core.viewmodels;

import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;

import e.e.a.b_2;
import e.e.b.l;
import e.e.b.m;
import e.s;

/**
 * Shows a long toast for an unplayable trailer. The application context comes from the owning
 * MovieStreamLoader.
 */
final class TrailerPlayErrorToast extends m implements b_2 {
    final MovieStreamLoader this$0;

    TrailerPlayErrorToast(MovieStreamLoader movieStreamLoader) {
        super(1);
        this.this$0 = movieStreamLoader;
    }

    public final void showError(O2PlayerViewModel o2PlayerViewModel) {
        l.b(o2PlayerViewModel, "it");
        Toast.makeText(this.this$0.viewModel.getApplication(), L.getString("player.error.unable_to_play_trailer"), 1).show();
    }

    @Override
    public Object b(Object o) {
        showError((O2PlayerViewModel) o);
        return s.a;
    }
}
