/*
 * Kotlin function reference with no arguments that calls onMoreRelatedProgramsClick on the
 * ProgramDetailFragment2 given to its constructor and returns Unit. The name, owner and signature
 * overrides describe that target for Kotlin reflection, so they have to match the real method if
 * it is renamed or its parameters change.
 */
package cz.o2.o2tw.detail;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KDeclarationContainer;

import kotlin.jvm.internal.Reflection;

final class MoreRelatedProgramsFunction extends FunctionReference implements Function0 {
    public final void invokeMoreRelatedPrograms() {
        ((ProgramDetailFragment2)this.receiver).onMoreRelatedProgramsClick();
    }

    @Override
    public Object invoke() {
        invokeMoreRelatedPrograms();
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "onMoreRelatedProgramsClick";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ProgramDetailFragment2.class);
    }

    @Override
    public final String getSignature() {
        return "onMoreRelatedProgramsClick()V";
    }

    MoreRelatedProgramsFunction(ProgramDetailFragment2 programDetailFragment) {
        // Arity 0, and the fragment becomes the bound receiver that invokeMoreRelatedPrograms
        // casts back and calls.
        super(0, (Object)programDetailFragment);
    }
}
