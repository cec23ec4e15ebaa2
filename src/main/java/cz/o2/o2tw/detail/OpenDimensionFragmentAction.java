/*
 * Callback that opens a grid screen listing a set of programs under a given title. The new screen
 * replaces the current fragment through the host of a ProgramDetailFragment3.
 */
package cz.o2.o2tw.detail;

import android.support.v4.app.Fragment;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.fragments.ProgramSingleGridFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class OpenDimensionFragmentAction extends Lambda<Unit> implements Function2<List<Program>, String, Unit> {

    final ProgramDetailFragment3 detailFragment;

    OpenDimensionFragmentAction(ProgramDetailFragment3 detailFragment) {
        super(2);
        this.detailFragment = detailFragment;
    }

    @Override
    public Unit invoke(List<Program> dimensionPrograms, String fragmentTitle) {
        Intrinsics.checkParameterIsNotNull(dimensionPrograms, "dimensionPrograms");
        Intrinsics.checkParameterIsNotNull(fragmentTitle, "fragmentTitle");

        // Both arguments, null-checked above, go straight into the new ProgramSingleGridFragment.
        Fragment fragment = ProgramSingleGridFragment.Factory.newInstance(fragmentTitle, dimensionPrograms);
        FragmentReplacer replacer = ProgramDetailFragment3.getHostActivity(detailFragment);
        // With a host, the fragment is swapped in and Unit is returned. With no host nothing
        // happens and the result is null, so callers cannot rely on a non-null return.
        if (replacer != null) {
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(replacer, fragment, 0, 0, false, true, 14, null);
            return Unit.INSTANCE;
        }

        return null;
    }
}
