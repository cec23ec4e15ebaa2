package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows a toast on the UI thread when no stream could be built for the cast screen (a program,
 * a recording or a stream handed over from the player).
 */
final class ChromecastErrorHandler extends Lambda implements Function1 {
    final O2ChromecastViewModel viewModel;

    ChromecastErrorHandler(O2ChromecastViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void showError(O2ChromecastViewModel it) {
        Application application = this.viewModel.getApplication();
        String message = L.getString("player.error.unable_to_play_default");
        // A missing translation falls back to an empty message. The value 1 is Toast.LENGTH_LONG.
        Toast.makeText(application, message == null ? "" : message, 1).show();
    }

    @Override
    public Object invoke(Object value) {
        this.showError((O2ChromecastViewModel) value);
        return Unit.INSTANCE;
    }
}
