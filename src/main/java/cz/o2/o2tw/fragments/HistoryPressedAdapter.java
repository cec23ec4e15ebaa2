/*
 * Wraps HistoryFragment's history-press handling as a one-argument function for the adapter
 * callback, bound to the fragment passed at construction. invoke casts its argument to
 * ContentHistory and forwards it through openHistory, which opens the detail screen. getName,
 * getOwner and getSignature describe that target for Kotlin reflection and for comparing function
 * references.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.nangu.ContentHistory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class HistoryPressedAdapter extends FunctionReference implements Function1 {
    HistoryPressedAdapter(HistoryFragment historyFragment) {
        super(1, historyFragment);
    }

    @Override
    public final String getName() {
        return "onHistoryPressed";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(HistoryFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onHistoryPressed(Lcz/o2/o2tw/core/models/nangu/ContentHistory;)V";
    }

    public final void pressHistory(ContentHistory contentHistory) {
        // A null item fails here, and an argument of any other type fails earlier, at the cast in
        // invoke.
        Intrinsics.checkParameterIsNotNull(contentHistory, "p1");
        HistoryFragment.openHistory((HistoryFragment) this.receiver, contentHistory);
    }

    @Override
    public Object invoke(Object history) {
        pressHistory((ContentHistory) history);
        return Unit.INSTANCE;
    }
}
