/*
 * Broadcast receiver that turns "action_media_control" intents into a value for the view model's
 * selected index LiveData. Null intents and other actions are ignored.
 */
package cz.o2.o2tw.core.viewmodels;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class MediaControlReceiver extends BroadcastReceiver {
    final O2PlayerFragmentViewModel viewModel;

    MediaControlReceiver(O2PlayerFragmentViewModel o2PlayerFragmentViewModel) {
        this.viewModel = o2PlayerFragmentViewModel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (intent != null) {
            if (Intrinsics.areEqual((Object) "action_media_control", (Object) intent.getAction())) {
                // A missing "extra_control_type" extra yields 0. postValue queues the write to the
                // main thread.
                this.viewModel.getSelectedIndex().postValue(Integer.valueOf(intent.getIntExtra("extra_control_type", 0)));
            }
        }
    }
}
