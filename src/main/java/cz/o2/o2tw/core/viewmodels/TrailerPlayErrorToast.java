/*
 * Error callback for trailer playback. The argument is only null-checked, and a long toast with
 * the localized "unable to play trailer" text is shown using the application of
 * MovieStreamLoader's view model.
 */
package cz.o2.o2tw.core.viewmodels;

import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class TrailerPlayErrorToast extends Lambda implements Function1 {
    final MovieStreamLoader this$0;

    TrailerPlayErrorToast(MovieStreamLoader movieStreamLoader) {
        super(1);
        this.this$0 = movieStreamLoader;
    }

    public final void showError(O2PlayerViewModel o2PlayerViewModel) {
        Intrinsics.checkParameterIsNotNull(o2PlayerViewModel, "it");
        Toast.makeText(this.this$0.getViewModel().getApplication(), L.getString("player.error.unable_to_play_trailer"), 1).show();
    }

    @Override
    public Object invoke(Object o) {
        showError((O2PlayerViewModel) o);
        return Unit.INSTANCE;
    }
}
