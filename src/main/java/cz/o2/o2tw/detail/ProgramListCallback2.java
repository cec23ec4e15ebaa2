/*
 * Resource observer that feeds the program detail's related programs. onLoading adds a loader,
 * onError clears the related programs by passing null, and onSuccess casts the result to a list
 * and shows it. Every state uses the same id from Codes.INSTANCE.getThirdCode(), so both end
 * states remove the loader that onLoading added.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.common.Resource.ResourceObserver;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;


/**
 * Observer that updates the related programs of the program detail.
 */
public final class ProgramListCallback2 extends ResourceObserver{

    final ProgramDetailFragment2 view;


    @Override
    public final void onLoading()
    {
        view.addLoader(ProgramDetailFragment2.Codes.INSTANCE.getThirdCode());
    }

    @Override
    public final void onError(int code, String message)
    {
        ProgramDetailFragment2.updateRelatedProgramsOf(view, null);
        view.removeLoader(ProgramDetailFragment2.Codes.INSTANCE.getThirdCode());
    }

    public final void onProgramsLoaded(List<Program> programs)
    {
        ProgramDetailFragment2.updateRelatedProgramsOf(view, programs);
        view.removeLoader(ProgramDetailFragment2.Codes.INSTANCE.getThirdCode());
    }

    @Override
    public void onSuccess(Object programs)
    {
        this.onProgramsLoaded((List)programs);
    }

    ProgramListCallback2(ProgramDetailFragment2 view)
    {
        this.view = view;
    }
}
