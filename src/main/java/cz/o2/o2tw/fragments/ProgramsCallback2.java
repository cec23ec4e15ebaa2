/*
 * Observes one tab's program Resource for ProgramGridFragment and maps its states onto that tab.
 * Loading shows the tab's skeleton. An error clears the tab and shows its placeholders with the
 * error flag set. Success stores the list, refreshes the grid's overall empty state and updates
 * the tab's placeholders.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.profile.TwoTabsFragment;

import java.util.List;

public final class ProgramsCallback2
extends Resource.ResourceObserver
{
    final TwoTabsFragment.Section $tab;
    final ProgramGridFragment owner;
    
    ProgramsCallback2(ProgramGridFragment owner, TwoTabsFragment.Section tab)
    {
        this.owner = owner;
        this.$tab = tab;
    }
    
    @Override
    public void onError(int errorCode, String errorMsg)
    {
        ProgramGridFragment.updateSection(this.owner, this.$tab, null);
        this.owner.updatePlaceholders(this.$tab, true, true);
    }
    
    @Override
    public void onLoading()
    {
        this.owner.showSkeleton(this.$tab);
    }
    
    @Override
    public void onSuccess(Object data)
    {
        onProgramsReceived((List) data);
    }
    
    public void onProgramsReceived(List<Program> data)
    {
        ProgramGridFragment.updateSection(this.owner, this.$tab, data);
        ProgramGridFragment.updateEmptyState(this.owner);
        ProgramGridFragment programGridFragment = this.owner;
        TwoTabsFragment.Section section = this.$tab;
        boolean empty;
        // Null data is not counted as empty here, so it passes false. For example, [] passes true
        // and [p1] passes false. SectionProgramsCallback treats null the opposite way.
        if (data != null) {
            empty = data.isEmpty();
        } else {
            empty = false;
        }
        programGridFragment.updatePlaceholders(section, empty, false);
    }
}
