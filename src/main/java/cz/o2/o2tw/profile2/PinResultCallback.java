/*
 * Result callback for a purchase PIN change, invoked with a Boolean. It shows a short toast with
 * the success or failure text, using the activity of the fragment held by the PIN change listener.
 */
package cz.o2.o2tw.profile2;

import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PinResultCallback extends Lambda implements Function1 {
    final PinChangeListener pinDialog;

    PinResultCallback(PinChangeListener pinChangeListener) {
        super(1);
        this.pinDialog = pinChangeListener;
    }

    public final void onResult(boolean success) {
        // If L.getString returns null for the chosen key, no toast is shown.
        String it = L.getString(success ? "profile.change.purchase.pin.success" : "profile.change.purchase.pin.failed");
        String it2 = it;
        if (it2 != null) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast toast = Toast.makeText(this.pinDialog.fragment.getActivity(), it2, 0);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText\u2026         show()\n        }");
        }
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Boolean; null or another type fails the cast or the unboxing.
        onResult(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
