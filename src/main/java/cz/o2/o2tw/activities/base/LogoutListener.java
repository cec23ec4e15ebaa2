/*
 * Closes a FragmentHostActivity when the user logs out, showing the localized "logout.message"
 * first when one is available.
 */
package cz.o2.o2tw.activities.base;

import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.core.models.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutListener implements UserPreferences.OnLoginStateChangedListener {

    final FragmentHostActivity activity;

    LogoutListener(FragmentHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginStateChanged(boolean loggedIn) {
        // A login (true) does nothing.
        if (!loggedIn) {
            String string = L.getString("logout.message");
            // With no translation the toast is skipped, but the activity still finishes.
            if (string != null) {
                Toast makeText = Toast.makeText(this.activity, string, 1);
                makeText.show();
                Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
            }
            this.activity.finish();
        }
    }

}
