/*
 * Wraps ProgramGridFragment.onEpisodePressed as a one-argument Kotlin function value. invoke casts
 * the argument to Program, calls the method on the fragment bound at construction, and returns
 * Unit. getName, getOwner and getSignature describe that method for Kotlin reflection and equality
 * checks.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.fragments.ProgramGridFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class EpisodePressedAdapter2 extends FunctionReference implements Function1 {
    EpisodePressedAdapter2(ProgramGridFragment fragment) {
        // Arity 1, with the given fragment as the bound receiver.
        super(1, fragment);
    }

    public final void dispatchEpisodePressed(Program p1) {
        // A null program throws here and never reaches the fragment.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((ProgramGridFragment) receiver).onEpisodePressed(p1);
    }

    @Override
    public Object invoke(Object p1) {
        dispatchEpisodePressed((Program) p1);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "onEpisodePressed";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ProgramGridFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onEpisodePressed(Lcz/o2/o2tw/core/models/unity/Program;)V";
    }
}
