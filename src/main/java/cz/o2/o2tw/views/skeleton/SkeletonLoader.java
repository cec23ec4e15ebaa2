/*
 * setPlaceholder must run before show, or show does nothing. Calling show swaps the view out of
 * its parent for the placeholder, and hide swaps the view back in at the same index.
 */
package cz.o2.o2tw.views.skeleton;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Skeleton of one view: while shown, a placeholder of the given size stands in the view's place in
 * its parent.
 */
public final class SkeletonLoader implements Skeleton {
    private final View view;
    private View placeholder;

    public SkeletonLoader(View view) {
        this.view = view;
    }

    public final void setPlaceholder(@LayoutRes int layoutRes, int width, int height) {
        // The placeholder is inflated without a parent, so its size is set by the next line.
        this.placeholder = LayoutInflater.from(this.view.getContext()).inflate(layoutRes, null, false);
        this.placeholder.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) this.view.getParent();
        // Nothing happens for a detached view, or for a placeholder already in a parent, so a
        // second show does nothing.
        if (this.placeholder == null || parent == null || this.placeholder.getParent() != null) {
            return;
        }
        // For example, a view at index 2 leaves the placeholder at index 2.
        int index = parent.indexOfChild(this.view);
        parent.removeView(this.view);
        parent.addView(this.placeholder, index);
    }

    @Override
    public void hide() {
        if (this.placeholder == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) this.placeholder.getParent();
        // With no parent, show has not run, so there is nothing to restore.
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(this.placeholder);
        parent.removeView(this.placeholder);
        parent.addView(this.view, index);
    }
}
