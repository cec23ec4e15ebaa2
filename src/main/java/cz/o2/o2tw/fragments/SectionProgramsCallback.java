/*
 * Maps the states of ProgramSingleGridFragment's program Resource onto that fragment. Loading
 * shows the skeleton. An error submits a null list and shows placeholders flagged as an error.
 * Success submits the list and shows placeholders according to whether it is empty.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

public final class SectionProgramsCallback
extends Resource.ResourceObserver
{
    final ProgramSingleGridFragment owner;
    
    SectionProgramsCallback(ProgramSingleGridFragment owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onError(int errorCode, String errorMsg)
    {
        ProgramSingleGridFragment.submitPrograms(this.owner, (List) null);
        this.owner.showPlaceholders(true, true);
    }
    
    @Override
    public void onLoading()
    {
        this.owner.showSkeleton();
    }
    
    @Override
    public void onSuccess(Object data)
    {
        onProgramsReceived((List) data);
    }
    
    public void onProgramsReceived(List<Program> data)
    {
        ProgramSingleGridFragment.submitPrograms(this.owner, data);
        ProgramSingleGridFragment programSingleGridFragment = this.owner;
        boolean empty;
        // Null counts as empty here, so both null and [] pass true, while [p1] passes false.
        if ((data != null) && (!data.isEmpty())) {
            empty = false;
        } else {
            empty = true;
        }
        programSingleGridFragment.showPlaceholders(empty, false);
    }
}
