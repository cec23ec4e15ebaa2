/*
 * Broadcast receiver that, on a service success broadcast, refreshes the repository held by its
 * ProgramController.
 */
package cz.o2.o2tw.carousel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceSuccessReceiver extends BroadcastReceiver {
    final ProgramController carousel;

    ServiceSuccessReceiver(ProgramController programController) {
        this.carousel = programController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, a missing status extra or any status other than success leaves the
        // repository untouched.
        if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("base_intent_service_status") : null,
                "base_intent_service_success")) {
            ProgramController.getRepository(this.carousel).refresh();
        }
    }
}
