/*
 * Two-argument callback that turns a progress and maximum pair into a visibility constant for the
 * detail logo's progress bar. It updates the bar only when both values are positive.
 */
package cz.o2.o2tw.detail;

import android.view.View;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.views.CarouselProgressView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CarouselProgressFunction extends Lambda<Integer> implements Function2<Integer, Integer, Integer> {

    final DetailFragment detailFragment;

    CarouselProgressFunction(DetailFragment detailFragment) {
        super(2);
        this.detailFragment = detailFragment;
    }

    @Override
    public Integer invoke(Integer progress, Integer max) {
         return updateProgress(progress, max);
    }

    /**
     * Example: progress 30 and max 120 set the bar to 30 of 120 and return VISIBLE. Progress 0 or
     * max 0 leaves the bar untouched and returns GONE. A null Integer passed to invoke fails when
     * unboxed.
     */
    public final int updateProgress(int progress, int max) {
        final int visible;
        if (progress > 0 && max > 0) {
            ((CarouselProgressView) detailFragment.findCachedView(ResourceIds.detailLogo_progress)).setMax(max);
            ((CarouselProgressView) detailFragment.findCachedView(ResourceIds.detailLogo_progress)).setProgress(progress);
            visible =  View.VISIBLE;
        } else {
            visible = View.GONE;
        }
        return visible;
    }
}
