/*
 * Broadcast receiver that refreshes the recordings repository when a service broadcast reports
 * success.
 */
package cz.o2.o2tw.carousel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingsSuccessReceiver extends BroadcastReceiver {
    final RecordingsRepository repository;

    RecordingsSuccessReceiver(RecordingsRepository recordingsRepository) {
        this.repository = recordingsRepository;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only an intent whose status extra equals the success string triggers a refresh. A null
        // intent, a missing extra or any other status is ignored.
        if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("base_intent_service_status") : null,
                "base_intent_service_success")) {
            this.repository.refresh();
        }
    }
}
