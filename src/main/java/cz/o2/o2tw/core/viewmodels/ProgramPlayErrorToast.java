package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;

import e.e.a.b_2;
import e.e.b.l;
import e.e.b.m;
import e.s;

/**
 * Shows a long toast for an unplayable program. The application comes from the view model two
 * callbacks up, through ProgramWatchStarter.
 */
final class ProgramPlayErrorToast extends m implements b_2 {
    final ProgramWatchStarter this$0;

    ProgramPlayErrorToast(ProgramWatchStarter programWatchStarter) {
        super(1);
        this.this$0 = programWatchStarter;
    }

    public final void showError(O2PlayerViewModel o2PlayerViewModel) {
        l.b(o2PlayerViewModel, "it");
        Application application = this.this$0.this$0.viewModel.getApplication();
        Toast.makeText(application, L.getString("player.error.unable_to_play_program"), 1).show();
    }

    @Override
    public Object b(Object o) {
        showError((O2PlayerViewModel) o);
        return s.a;
    }
}
