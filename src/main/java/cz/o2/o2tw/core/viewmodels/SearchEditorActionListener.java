/*
 * On an editor action, starts a search with the field's text unless that text is blank.
 */
package cz.o2.o2tw.core.viewmodels;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.text.StringsKt;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchResultViewModel viewModel;

    SearchEditorActionListener(SearchResultViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String text = v.getText().toString();
        if (!StringsKt.isBlank((CharSequence) text)) {
            this.viewModel.search(text);
        }

        // Returns true even for blank text, so the action is always reported as handled.
        return true;
    }
}
