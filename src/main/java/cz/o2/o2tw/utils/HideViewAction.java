package cz.o2.o2tw.utils;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Hides given view. Should be taken as action to animation listener in {@link ScrollAwareRecordingsFooterBehavior}
 * @param view Target view to hide
 */
final class HideViewAction extends Lambda<Unit> implements Function0<Unit> {
    private final View view;

    HideViewAction(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public Unit invoke() {
        setInvisible();
        return Unit.INSTANCE;
    }

    public void setInvisible() {
        // INVISIBLE keeps the footer's layout space; show() sets VISIBLE again before sliding it
        // back.
        view.setVisibility(View.INVISIBLE);
    }
}
