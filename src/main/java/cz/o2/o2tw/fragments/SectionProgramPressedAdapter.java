/*
 * Binds ProgramSingleGridFragment's onProgramPressed as a one-argument Kotlin function reference
 * on one fragment instance. invoke casts its argument to Program and delegates to
 * onProgramPressed3. getOwner reports ProgramSingleGridFragment as the declaring class to Kotlin
 * reflection.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.unity.Program;

final class SectionProgramPressedAdapter extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
  SectionProgramPressedAdapter(ProgramSingleGridFragment programSingleGridFragment) {
    // The fragment passed here is the receiver that onProgramPressed3 casts back. Arity 1 matches
    // Function1.
    super(1, programSingleGridFragment);
  }

  @Override
  public final String getName() {
    return "onProgramPressed";
  }

  @Override
  public final kotlin.reflect.KDeclarationContainer getOwner() {
    return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgramSingleGridFragment.class);
  }

  @Override
  public final String getSignature() {
    return "onProgramPressed(Lcz/o2/o2tw/core/models/unity/Program;)V";
  }

  /**
   * Passes a pressed program to ProgramSingleGridFragment.playProgram. The strings from getName() and
   * getSignature() must keep naming onProgramPressed(Program) if it is renamed.
   */
  public final void onProgramPressed3(Program program) {
    // A null program fails here, reported under the name p1, so playProgram never receives null.
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(program, "p1");
    ProgramSingleGridFragment.playProgram((ProgramSingleGridFragment) this.receiver, program);
  }

  @Override
  public Object invoke(Object obj) {
    onProgramPressed3((Program) obj);
    return kotlin.Unit.INSTANCE;
  }
}
