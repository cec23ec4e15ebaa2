/*
 * One-shot layout listener that collapses an ExpandableTextView once its text has been laid out
 * into lines.
 */
package cz.o2.o2tw.views;

import android.view.ViewTreeObserver;

public final class ExpandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ExpandableTextView textView;

    ExpandLayoutListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        // Layouts with no lines yet are skipped. The listener removes itself before collapsing, so
        // the collapse runs only once.
        if (this.textView.getLineCount() > 0) {
            this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this.textView.collapse();
        }
    }
}
