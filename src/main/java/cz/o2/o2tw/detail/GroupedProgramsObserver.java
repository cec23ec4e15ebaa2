/*
 * Rebuilds the grouped programs grid whenever its adapter reports a full change. The GridLayout is
 * emptied first. The fragment's grouped programs adapter then creates item views for that grid,
 * and each view is added back in iteration order.
 */
package cz.o2.o2tw.detail;

import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Observer that refills the grouped programs grid when the adapter changes.
 */
public final class GroupedProgramsObserver extends RecyclerView.AdapterDataObserver
{
    final ProgramDetailFragment2 view;

    @Override
    public void onChanged()
    {
        ((GridLayout)view.findCachedView(cz.o2.o2tw.ResourceIds.gridLayout_groupedPrograms)).removeAllViews();
        // The adapter builds its views only after the grid has been cleared. A null result leaves
        // the grid empty.
        Iterable itemViews = ProgramDetailFragment2.getGroupedProgramsAdapter(view).createItemViews((GridLayout)view.findCachedView(cz.o2.o2tw.ResourceIds.gridLayout_groupedPrograms));
        if(itemViews != null)
            for(Object itemView : itemViews)
                ((GridLayout)view.findCachedView(cz.o2.o2tw.ResourceIds.gridLayout_groupedPrograms)).addView((View)itemView);
    }


    GroupedProgramsObserver(ProgramDetailFragment2 view)
    {
        this.view = view;
    }
}
