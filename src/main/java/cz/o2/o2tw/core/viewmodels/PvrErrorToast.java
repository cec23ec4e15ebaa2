package cz.o2.o2tw.core.viewmodels;

import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;

final class PvrErrorToast extends e.e.b.m implements e.e.a.b_2 {
    final PvrPlayAction owner;

    PvrErrorToast(PvrPlayAction pvrPlayAction) {
        super(1);
        this.owner = pvrPlayAction;
    }

    public final void showError(O2PlayerViewModel o2PlayerViewModel) {
        e.e.b.l.b(o2PlayerViewModel, "it");
        // The toast uses the owner's application context, not the view model passed in. Duration 1
        // is Toast.LENGTH_LONG.
        Toast.makeText(this.owner.viewModel.getApplication(), L.getString("player.error.unable_to_play_pvr_program"), 1).show();
    }

    @Override
    public Object b(Object obj) {
        showError((O2PlayerViewModel) obj);
        return e.s.a;
    }
}
