/*
 * Starts the cast service when the Cast state becomes 4 and stops it when the state becomes 2.
 * Both calls get the application context derived from the stored context. Any other state value
 * matches no case and leaves the service as it is.
 */
package cz.o2.o2tw.cast.handler;

import android.content.Context;

import com.google.android.gms.cast.framework.CastStateListener;

final class CastStateHandler implements CastStateListener {

    final Context context;

    @Override
    public final void onCastStateChanged(int newState) {
        switch (newState) {
            // not connected
            case 2: {
                CastService.CastMessages companion = CastService.CastMessages;
                Context applicationContext = this.context.getApplicationContext();
                companion.stopCastService(applicationContext);
                return;
            }
            // connected
            case 4: {
                CastService.CastMessages companion = CastService.CastMessages;
                Context applicationContext = this.context.getApplicationContext();
                companion.startCastService(applicationContext);
                return;
            }
        }

    }

    CastStateHandler(final Context context) {
        this.context = context;
    }
}
