/*
 * Keeps the toolbar icon in step with the search field's text and rebuilds the options menu after
 * each edit. Only afterTextChanged does work; the other two callbacks are empty.
 */
package cz.o2.o2tw.search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import cz.o2.o2tw.ResourceIds;

import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    SearchTextWatcher(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ImageView imageView = (ImageView) this.fragment.getCachedView(ResourceIds.img_toolbar_search_icon);
        // Null, empty or whitespace-only text shows the search icon, and anything else shows the
        // back icon, whose click clears the text.
        Drawable icon = editable == null || StringsKt.isBlank(editable)
                ? this.fragment.getSearchIcon()
                : this.fragment.getBackIcon();
        imageView.setImageDrawable(icon);
        // The menu is invalidated on each change, blank or not, and skipped when the fragment has
        // no activity.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
