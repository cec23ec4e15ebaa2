/*
 * Callback for PvrProgramDetailFragment that opens a grid of programs related to a recording. It
 * builds a DetailProgramGridFragment from the given title and the recording's EPG id, then has the
 * host activity replace the current fragment with it.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PvrProgramOpener extends Lambda<Unit> implements Function2<PvrProgram, String, Unit> {
    final PvrProgramDetailFragment owner;

    PvrProgramOpener(PvrProgramDetailFragment owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Unit invoke(PvrProgram pvrProgram, String fragmentTitle) {
        // Both arguments must be non-null, or an exception is thrown before any navigation.
        Intrinsics.checkParameterIsNotNull(pvrProgram, "pvrProgram");
        Intrinsics.checkParameterIsNotNull(fragmentTitle, "fragmentTitle");
        FragmentReplacer replacer = PvrProgramDetailFragment.accessHostActivity(owner);
        Unit result;
        // Returns Unit after the replacement. When the fragment has no host activity it returns
        // null and opens nothing.
        if (replacer != null) {
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(replacer,
                    DetailProgramGridFragment.Companion.newRelatedInstance(fragmentTitle, pvrProgram.getEpgId()), 0, 0, false, true, 14, null);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }
}
