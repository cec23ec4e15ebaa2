/*
 * Bridges an Android click listener to a Kotlin function: each click asserts the clicked view is
 * not null, then passes it to the stored callback.
 */
package cz.o2.o2tw.views;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ClickListenerAdapter implements View.OnClickListener {
    final Function1 callback;

    ClickListenerAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Function1 callback = this.callback;
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        callback.invoke(view);
    }
}
