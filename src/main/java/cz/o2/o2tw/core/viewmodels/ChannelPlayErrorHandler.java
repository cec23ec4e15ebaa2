/*
 * One-argument callback that shows a long toast saying the channel could not be played. It uses
 * the application of the owning action's view model as the toast context.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChannelPlayErrorHandler extends Lambda implements Function1 {
    final ChannelPlayAction owner;

    ChannelPlayErrorHandler(ChannelPlayAction owner) {
        super(1);
        this.owner = owner;
    }

    public final void showError(O2ChromecastViewModel it) {
        Application application = this.owner.viewModel.getApplication();
        String message = L.getString("player.error.unable_to_play_channel");
        // Duration 1 is Toast.LENGTH_LONG, and a null message becomes empty text.
        Toast.makeText(application, message == null ? "" : message, 1).show();
    }

    @Override
    public Object invoke(Object value) {
        // This is the Function1 entry point: it casts the argument and returns Unit, so an
        // argument of another type throws ClassCastException.
        this.showError((O2ChromecastViewModel) value);
        return Unit.INSTANCE;
    }
}
