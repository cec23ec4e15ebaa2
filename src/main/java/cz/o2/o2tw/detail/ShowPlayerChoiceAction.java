/*
 * One-argument callback that starts playback of the program shown in a ProgramDetailFragment3. The
 * boolean flag chooses between its PVR program and the regular program. The current value of the
 * matching live data is read from the fragment's view model and handed to PlayerLauncher with the
 * activity captured at construction.
 */
package cz.o2.o2tw.detail;

import android.support.v4.app.FragmentActivity;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.utils.PlayerLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowPlayerChoiceAction extends Lambda<Unit> implements Function1<Boolean, Unit> {

    final FragmentActivity activity;
    final ProgramDetailFragment3 detailFragment;

    ShowPlayerChoiceAction(FragmentActivity activity, ProgramDetailFragment3 detailFragment) {
        super(1);
        this.activity = activity;
        this.detailFragment = detailFragment;
    }

    public final void showPlayerChoice(boolean isPvr) {
        // For true, the PVR program live data is read. A missing resource or missing data ends the
        // call without launching anything.
        if (isPvr) {
            Resource<PvrProgram> pvrResource = (Resource) ProgramDetailFragment3.getViewModel(detailFragment).getPvrProgramLiveData().getValue();
            if (pvrResource != null) {
                final PvrProgram pvrProgram = pvrResource.getData();
                if (pvrProgram != null) {
                    PlayerLauncher.launchPvrProgram$default(PlayerLauncher.INSTANCE, activity, pvrProgram, null, null, 12, null);
                    return;
                }
                return;
            }
            return;
        }

        if (!isPvr) {
            // For false, the program data live data is read, with the same silent return when it
            // holds no resource or no data.
            Resource<Program> programResource = (Resource) ProgramDetailFragment3.getViewModel(detailFragment).getProgramData().getValue();
            if (programResource != null) {
                final Program program = programResource.getData();
                if (program != null) {
                    PlayerLauncher.launchProgram$default(PlayerLauncher.INSTANCE, activity, program, null, null, 12, null);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public Unit invoke(Boolean isPvr) {
        showPlayerChoice(isPvr);
        return Unit.INSTANCE;
    }
}
