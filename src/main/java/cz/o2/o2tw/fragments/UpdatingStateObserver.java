/*
 * Observer of ProgramFragment's updating flag. When the flag turns true, the skeleton loader is
 * shown if the fragment has one, and the error placeholder is passed to makeVisible with false.
 */
package cz.o2.o2tw.fragments;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.views.PlaceholderView;
import cz.o2.o2tw.views.skeleton.SkeletonLoader;
import kotlin.jvm.internal.Intrinsics;

final class UpdatingStateObserver<T> implements Observer<Boolean> {
    final ProgramFragment fragment;

    UpdatingStateObserver(ProgramFragment programFragment) {
        this.fragment = programFragment;
    }

    @Override
    public final void onChanged(Boolean t) {
        // A false or null value does nothing, and this observer never hides the skeleton again.
        if (t != null && t.booleanValue()) {
            SkeletonLoader skeletonLoader = ProgramFragment.getSkeletonLoader(fragment);
            if (skeletonLoader != null) {
                skeletonLoader.show();
            }
            PlaceholderView placeholderView = (PlaceholderView) fragment.findCachedView(ResourceIds.placeholder_error_view);
            Intrinsics.checkExpressionValueIsNotNull(placeholderView, "placeholder_error_view");
            ViewVisibilityKt.makeVisible$default(placeholderView, false, 0, 2, null);
        }
    }
}
