/*
 * Binds ChannelProgramsFragment's onProgramClick as a one-argument Kotlin function reference on
 * one fragment instance. invoke casts the argument to Program and starts playback through the
 * fragment's playProgram. The name, owner and signature strings identify that member to Kotlin
 * reflection.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.unity.Program;

final class ProgramClickAdapter extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
  ProgramClickAdapter(ChannelProgramsFragment programsFragment) {
    // Arity 1 matches Function1. The fragment becomes the receiver that onProgramClick2 casts back
    // to ChannelProgramsFragment.
    super(1, programsFragment);
  }

  @Override
  public final String getName() {
    return "onProgramClick";
  }

  @Override
  public final kotlin.reflect.KDeclarationContainer getOwner() {
    return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelProgramsFragment.class);
  }

  @Override
  public final String getSignature() {
    // Together with getName(), this names onProgramClick(Program) returning void on
    // ChannelProgramsFragment; keep them in step if it is renamed.
    return "onProgramClick(Lcz/o2/o2tw/core/models/unity/Program;)V";
  }

  public final void onProgramClick2(Program program) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(program, "p1");
    ChannelProgramsFragment.playProgram((ChannelProgramsFragment) this.receiver, program);
  }

  @Override
  public Object invoke(Object obj) {
    onProgramClick2((Program) obj);
    return kotlin.Unit.INSTANCE;
  }
}
