/*
 * Function1 bound to one ChromecastViewModel; ForwardClickListener builds a fresh one on each
 * click and hands it to emitForwardFraction, and invoking it calls the model's seekTo.
 */
package cz.o2.o2tw.cast.viewmodels;

import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

/**
 * Function wrapper around ChromecastViewModel.seekTo; getName(), getOwner() and getSignature()
 * return its name, owning class and descriptor.
 */
final class SeekToAdapterFour extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    SeekToAdapterFour(ChromecastViewModel viewModel) {
        super(1, viewModel);
    }

    @Override
    public final String getName() {
        return "seekTo";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChromecastViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "seekTo(D)V";
    }

    /**
     * Accepts any Number and widens it to double, so Integer 3 gives 3.0; null or a non-Number
     * throws, and Unit is returned.
     */
    @Override
    public Object invoke(Object value) {
        seekTo(((Number) value).doubleValue());
        return Unit.INSTANCE;
    }

    /**
     * receiver is the view model given to the super constructor.
     */
    public final void seekTo(double value) {
        ((ChromecastViewModel) this.receiver).seekTo(value);
    }
}
