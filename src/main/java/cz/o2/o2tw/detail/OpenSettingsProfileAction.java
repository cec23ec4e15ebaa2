/*
 * Zero-argument callback that starts SettingsProfileActivity from the activity captured at
 * construction. ShowSnackbarAction uses it as its snackbar's action.
 */
package cz.o2.o2tw.detail;

import android.support.v4.app.FragmentActivity;

import cz.o2.o2tw.activities.profile.SettingsProfileActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenSettingsProfileAction extends Lambda<Unit> implements Function0<Unit> {

    final FragmentActivity activity;

    OpenSettingsProfileAction(FragmentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        openSettings();
        return Unit.INSTANCE;
    }

    public final void openSettings() {
        SettingsProfileActivity.starter.start(activity);
    }
}
