/*
 * Wraps ProgramGridFragment's onProgramPressed as a one-argument Kotlin function reference bound
 * to one fragment instance. invoke casts its argument to Program and hands it to the fragment's
 * showPlayer. getName, getOwner and getSignature describe the referenced member to Kotlin
 * reflection.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.unity.Program;

final class LatestProgramPressedAdapter extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
  LatestProgramPressedAdapter(ProgramGridFragment programGridFragment) {
    super(1, programGridFragment);
  }

  @Override
  public final String getName() {
    return "onProgramPressed";
  }

  @Override
  public final kotlin.reflect.KDeclarationContainer getOwner() {
    return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgramGridFragment.class);
  }

  @Override
  public final String getSignature() {
    // Together with getName(), this names onProgramPressed(Program) returning void; keep both strings in
    // step if that method is renamed.
    return "onProgramPressed(Lcz/o2/o2tw/core/models/unity/Program;)V";
  }

  public final void onProgramPressed2(Program program) {
    // A null program fails here, reported under the parameter name p1, before showPlayer is
    // reached.
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(program, "p1");
    ProgramGridFragment.showPlayer((ProgramGridFragment) this.receiver, program);
  }

  @Override
  public Object invoke(Object obj) {
    onProgramPressed2((Program) obj);
    return kotlin.Unit.INSTANCE;
  }
}
