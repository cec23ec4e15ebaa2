/*
 * Moves ProgramGridFragment's pager to the future tab when loading has finished without error,
 * today's list loaded empty and the future list has items. It is a two-argument function object
 * that captures the fragment and both Resource snapshots when it is built, so every check uses the
 * data from that moment. invoke unboxes its two Boolean arguments and delegates.
 */
package cz.o2.o2tw.fragments;

import android.support.v4.view.ViewPager;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.profile.TwoTabsFragment;

import java.util.List;

final class FutureTabSelector
extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function2
{
    final ProgramGridFragment owner;
    final Resource $todayData;
    final Resource $futureData;
    
    FutureTabSelector(ProgramGridFragment owner, Resource todayData, Resource futureData)
    {
        super(2);
        this.owner = owner;
        this.$todayData = todayData;
        this.$futureData = futureData;
    }
    
    // Switches to the future tab when today has no programs but the future has some.
    public final void selectFutureIfEmpty(boolean isLoading, boolean isError)
    {
        if (!isLoading) {
            if (!isError) {
                Resource localResource = this.$todayData;
                if (localResource == null) {
                    return;
                }
                List localList = (List)localResource.getData();
                // A null list for today counts as unknown rather than empty, so nothing switches.
                // Only a loaded, empty list goes on to the future check.
                if ((localList == null) || (!localList.isEmpty())) {
                    return;
                }
                localResource = this.$futureData;
                if (localResource == null) {
                    return;
                }
                List futureList = (List)localResource.getData();
                // Example: today [] with future [p1] switches tabs, while today [] with future []
                // or null keeps the current tab.
                if ((futureList == null) || futureList.isEmpty()) {
                    return;
                }
                ViewPager pager = (ViewPager)this.owner.findPageView(ResourceIds.pager);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(pager, "pager");
                pager.setCurrentItem(TwoTabsFragment.Section.FUTURE.getPosition());
            }
        }
    }
    
    @Override
    public Object invoke(Object obj, Object obj2)
    {
        selectFutureIfEmpty((Boolean) obj, (Boolean) obj2);
        return kotlin.Unit.INSTANCE;
    }
}
