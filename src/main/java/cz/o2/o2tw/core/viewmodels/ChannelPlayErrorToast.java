/*
 * Error callback for channel playback. Its argument is only null-checked, and it shows a long
 * toast with the localized "unable to play channel" text, using the application of the view model
 * reached through ChannelWatchStarter's play action.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ChannelPlayErrorToast extends Lambda implements Function1 {
    final ChannelWatchStarter this$0;

    ChannelPlayErrorToast(ChannelWatchStarter channelWatchStarter) {
        super(1);
        this.this$0 = channelWatchStarter;
    }

    public final void showError(O2PlayerViewModel o2PlayerViewModel) {
        Intrinsics.checkParameterIsNotNull(o2PlayerViewModel, "it");
        Application application = this.this$0.getPlayAction().viewModel.getApplication();
        // The flag 1 is Toast.LENGTH_LONG.
        Toast.makeText(application, L.getString("player.error.unable_to_play_channel"), 1).show();
    }

    @Override
    public Object invoke(Object o) {
        showError((O2PlayerViewModel) o);
        return Unit.INSTANCE;
    }
}
