/*
 * Two-argument function that shows a short toast for a given context and text and returns that
 * toast.
 */
package cz.o2.o2tw.profile2;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ToastShower extends Lambda<Toast> implements Function2<Context, String, Toast> {
    /**
     * The function holds no state, so this one shared instance serves every call.
     */
    public static final ToastShower INSTANCE = new ToastShower();

    ToastShower() {
        super(2);
    }

    @Override
    public final Toast invoke(Context safeContext, String safeString) {
        // Both arguments must be non-null; the checks throw before any toast is created.
        Intrinsics.checkParameterIsNotNull(safeContext, "safeContext");
        Intrinsics.checkParameterIsNotNull(safeString, "safeString");
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast toast = Toast.makeText(safeContext, safeString, 0);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText\u2026         show()\n        }");
        return toast;
    }
}
