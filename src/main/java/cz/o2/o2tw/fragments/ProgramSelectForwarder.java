/*
 * Connects ProgramAdapter2's click callback to ProgramGridFragment by passing each clicked
 * program, checked to be non-null, to the fragment's showPlayer.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.adapters.ProgramAdapter2;
import cz.o2.o2tw.core.models.unity.Program;

public final class ProgramSelectForwarder implements ProgramAdapter2.OnProgramClickListener {
    final ProgramGridFragment fragment;
    
    ProgramSelectForwarder(ProgramGridFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onProgramClick(Program program)
    {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(program, "program");
        ProgramGridFragment.showPlayer(this.fragment, program);
    }
}
