/*
 * Callback that shows a long toast with the localized message for a PVR program that cannot be
 * played. It uses the application of the view model held by its PvrPlayAction. The view model
 * argument is only checked for null and is otherwise unused.
 */
package cz.o2.o2tw.core.viewmodels;

import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PvrErrorToast extends Lambda implements Function1 {
    final PvrPlayAction owner;

    PvrErrorToast(PvrPlayAction pvrPlayAction) {
        super(1);
        this.owner = pvrPlayAction;
    }

    public final void showError(O2PlayerViewModel o2PlayerViewModel) {
        Intrinsics.checkParameterIsNotNull(o2PlayerViewModel, "it");
        Toast.makeText(this.owner.getViewModel().getApplication(), L.getString("player.error.unable_to_play_pvr_program"), 1).show();
    }

    @Override
    public Object invoke(Object obj) {
        showError((O2PlayerViewModel) obj);
        return Unit.INSTANCE;
    }
}
