package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.unity.Program;

final class ProgramClickAdapter extends e.e.b.j implements e.e.a.b_2 {
  ProgramClickAdapter(ChannelProgramsFragment programsFragment) {
    super(1, programsFragment);
  }

  @Override
  public final String f() {
    return "onProgramClick";
  }

  @Override
  public final e.g.e_2 g() {
    return e.e.b.q.a(ChannelProgramsFragment.class);
  }

  @Override
  public final String i() {
    // Together with f(), this names onProgramClick(Program) returning void on
    // ChannelProgramsFragment; keep them in step if it is renamed.
    return "onProgramClick(Lcz/o2/o2tw/core/models/unity/Program;)V";
  }

  /**
   * Passes a clicked program to ChannelProgramsFragment.playProgram.
   */
  public final void onProgramClick2(Program program) {
    e.e.b.l.b(program, "p1");
    ChannelProgramsFragment.playProgram((ChannelProgramsFragment) this.c, program);
  }

  @Override
  public Object b(Object obj) {
    onProgramClick2((Program) obj);
    return e.s.a;
  }
}
