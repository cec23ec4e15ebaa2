/*
 * Click listener that expands the ExpandableTextView it was built with when the view it is
 * attached to is tapped.
 */
package cz.o2.o2tw.views;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {
    final ExpandableTextView textView;

    ExpandClickListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        this.textView.expand();
    }
}
