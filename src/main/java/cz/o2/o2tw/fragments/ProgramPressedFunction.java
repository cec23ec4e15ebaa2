/*
 * Kotlin function reference to ProgramGridFragment.onProgramPressed, bound to one fragment kept as
 * the receiver. getName, getOwner and getSignature describe the referenced method for Kotlin
 * reflection. invoke casts its argument to Program and passes it to ProgramGridFragment.openDetail
 * on the bound fragment.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.unity.Program;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ProgramPressedFunction extends FunctionReference implements Function1 {
    ProgramPressedFunction(ProgramGridFragment programGridFragment) {
        super(1, programGridFragment);
    }

    @Override
    public final String getName() {
        return "onProgramPressed";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ProgramGridFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onProgramPressed(Lcz/o2/o2tw/core/models/unity/Program;)V";
    }

    public final void onProgramPressed(Program p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        // The receiver is the fragment given to the constructor, so this cast holds.
        ProgramGridFragment.openDetail((ProgramGridFragment) this.receiver, p1);
    }

    @Override
    public Object invoke(Object obj) {
        onProgramPressed((Program) obj);
        return Unit.INSTANCE;
    }
}
