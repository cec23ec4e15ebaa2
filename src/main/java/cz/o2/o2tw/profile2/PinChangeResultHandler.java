/*
 * Receives the Boolean result of a parental PIN change. It shows a short toast with the matching
 * success or failure text in the activity of the PinChangeDialogListener's fragment.
 */
package cz.o2.o2tw.profile2;

import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;

final class PinChangeResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final PinChangeDialogListener callback;

    PinChangeResultHandler(PinChangeDialogListener pinChangeDialogListener) {
        super(1);
        this.callback = pinChangeDialogListener;
    }

    public final void onResult(boolean success) {
        // If the chosen key has no text, L.getString yields null and no toast appears.
        String string = L.getString(success ? "profile.change.parental.pin.success" : "profile.change.parental.pin.failed");
        if (string != null) {
            Toast toast = Toast.makeText(callback.fragment.getActivity(), (CharSequence) string, 0);
            toast.show();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }
    }

    @Override
    public Object invoke(Object p1) {
        // invoke unboxes its argument, so it must be a Boolean.
        onResult(((Boolean) p1).booleanValue());
        return kotlin.Unit.INSTANCE;
    }
}
