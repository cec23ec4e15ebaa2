package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.unity.Program;

final class SectionProgramPressedAdapter extends e.e.b.j implements e.e.a.b_2 {
  SectionProgramPressedAdapter(ProgramSingleGridFragment programSingleGridFragment) {
    super(1, programSingleGridFragment);
  }

  @Override
  public final String f() {
    return "onProgramPressed";
  }

  @Override
  public final e.g.e_2 g() {
    return e.e.b.q.a(ProgramSingleGridFragment.class);
  }

  @Override
  public final String i() {
    return "onProgramPressed(Lcz/o2/o2tw/core/models/unity/Program;)V";
  }

  /**
   * Passes a pressed program to ProgramSingleGridFragment.playProgram. The strings from f() and
   * i() must keep naming onProgramPressed(Program) if it is renamed.
   */
  public final void onProgramPressed3(Program program) {
    e.e.b.l.b(program, "p1");
    ProgramSingleGridFragment.playProgram((ProgramSingleGridFragment) this.c, program);
  }

  @Override
  public Object b(Object obj) {
    onProgramPressed3((Program) obj);
    return e.s.a;
  }
}
