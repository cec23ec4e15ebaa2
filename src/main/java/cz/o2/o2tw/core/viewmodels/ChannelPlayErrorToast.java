package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;

import e.e.a.b_2;
import e.e.b.l;
import e.e.b.m;
import e.s;

/**
 * Shows a long toast (length 1 is Toast.LENGTH_LONG) when a channel cannot be played.
 */
final class ChannelPlayErrorToast extends m implements b_2 {
    final ChannelWatchStarter this$0;

    ChannelPlayErrorToast(ChannelWatchStarter channelWatchStarter) {
        super(1);
        this.this$0 = channelWatchStarter;
    }

    public final void showError(O2PlayerViewModel o2PlayerViewModel) {
        l.b(o2PlayerViewModel, "it");
        // The application context is reached through two outer callbacks, so no activity is
        // needed.
        Application application = this.this$0.this$0.viewModel.getApplication();
        Toast.makeText(application, L.getString("player.error.unable_to_play_channel"), 1).show();
    }

    @Override
    public Object b(Object o) {
        showError((O2PlayerViewModel) o);
        return s.a;
    }
}
