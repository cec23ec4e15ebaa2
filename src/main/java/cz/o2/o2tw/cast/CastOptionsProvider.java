/*
 * Supplies the Cast framework's configuration: the receiver application id from ChromecastHelper's
 * options, plus media options whose notification exists only when a target activity class is
 * configured.
 */
package cz.o2.o2tw.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Class notificationTargetActivityClass = ChromecastHelper.INSTANCE.getChromecastOptions().getNotificationTargetActivityClass();
        // With no target activity class, notificationOptions stays null and no cast notification
        // is configured. Otherwise the notification carries the toggle-playback and stop-casting
        // actions, and the index array {0, 1} puts both of them in the compact view.
        NotificationOptions notificationOptions = notificationTargetActivityClass != null ? new NotificationOptions.Builder().setActions(Arrays.asList(new String[]{"com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK", "com.google.android.gms.cast.framework.action.STOP_CASTING"}), new int[]{0, 1}).setTargetActivityClassName(notificationTargetActivityClass.getName()).build() : null;
        CastMediaOptions build = new CastMediaOptions.Builder().setNotificationOptions(notificationOptions).build();
        CastOptions castOptions = new CastOptions.Builder().setReceiverApplicationId(ChromecastHelper.INSTANCE.getChromecastOptions().getChromecastApplicationId()).setCastMediaOptions(build).build();
        Intrinsics.checkExpressionValueIsNotNull((Object) castOptions, "CastOptions.Builder()\n  …\n                .build()");
        return castOptions;
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // No additional session providers are supplied to the Cast framework.
        return null;
    }
}
