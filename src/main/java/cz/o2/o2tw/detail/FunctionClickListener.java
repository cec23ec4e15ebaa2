/*
 * Adapts a zero-argument Kotlin function into a View click listener. Each click invokes the stored
 * action, ignoring which view was clicked and discarding the Unit result.
 */
package cz.o2.o2tw.detail;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class FunctionClickListener implements View.OnClickListener {
    final Function0<Unit> action;

    FunctionClickListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke();
    }
}
