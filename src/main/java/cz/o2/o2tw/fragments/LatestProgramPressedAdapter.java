package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.unity.Program;

final class LatestProgramPressedAdapter extends e.e.b.j implements e.e.a.b_2 {
  LatestProgramPressedAdapter(ProgramGridFragment programGridFragment) {
    super(1, programGridFragment);
  }

  @Override
  public final String f() {
    return "onProgramPressed";
  }

  @Override
  public final e.g.e_2 g() {
    return e.e.b.q.a(ProgramGridFragment.class);
  }

  @Override
  public final String i() {
    // Together with f(), this names onProgramPressed(Program) returning void; keep both strings in
    // step if that method is renamed.
    return "onProgramPressed(Lcz/o2/o2tw/core/models/unity/Program;)V";
  }

  /**
   * Sends a pressed program to ProgramGridFragment.showPlayer.
   */
  public final void onProgramPressed2(Program program) {
    e.e.b.l.b(program, "p1");
    ProgramGridFragment.showPlayer((ProgramGridFragment) this.c, program);
  }

  @Override
  public Object b(Object obj) {
    onProgramPressed2((Program) obj);
    return e.s.a;
  }
}
