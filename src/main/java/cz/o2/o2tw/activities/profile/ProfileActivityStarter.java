package cz.o2.o2tw.activities.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts one of the profile activities; each activity holds one as its static starter.
 */
public final class ProfileActivityStarter {
    private final Class<? extends Activity> activityClass;

    ProfileActivityStarter(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public final void start(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        context.startActivity(new Intent(context, this.activityClass));
    }
}
