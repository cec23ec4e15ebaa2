/*
 * Listener that, on each onChanged call, re-reads strings by key from L.getString and writes them
 * into the fragment's cached views. It sets the stars and directed section titles, the error
 * placeholder's message and retry button text, and the expand label of the description, directed
 * and stars text views.
 */
package cz.o2.o2tw.detail;

import android.widget.TextView;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.views.ExpandableTextView;
import cz.o2.o2tw.views.PlaceholderView;
import kotlin.jvm.internal.Intrinsics;

final class LocalizationListener implements Listener {
    final DetailFragment detailFragment;

    LocalizationListener(DetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onChanged(String language, boolean forced) {
        final TextView starsTitle = (TextView) this.detailFragment.findCachedView(ResourceIds.starsTitle_textView);
        // The checks throw at once if a title view is missing from the fragment, before any text
        // is set on it.
        Intrinsics.checkExpressionValueIsNotNull(starsTitle, "starsTitle_textView");
        starsTitle.setText(L.getString("detail.stars.title"));

        final TextView directedTitle = (TextView) this.detailFragment.findCachedView(ResourceIds.directedTitle_textView);
        Intrinsics.checkExpressionValueIsNotNull(directedTitle, "directedTitle_textView");
        directedTitle.setText(L.getString("detail.directed.title"));

        ((PlaceholderView) this.detailFragment.findCachedView(ResourceIds.placeholder_error_view)).setMessage(L.getString("error.loading.data"));
        ((PlaceholderView) this.detailFragment.findCachedView(ResourceIds.placeholder_error_view)).setActionButtonText(L.getString("button.action.try.again"));

        String moreText = L.getString("expand.more.button");
        // The expand label is applied only when L.getString returns non-null; otherwise the three
        // views keep their previous label. The titles and placeholder texts above are set without
        // such a check.
        if (moreText != null) {
            String it = moreText;
            ((ExpandableTextView) this.detailFragment.findCachedView(ResourceIds.description_textView)).setExpandText(it);
            ((ExpandableTextView) this.detailFragment.findCachedView(ResourceIds.directed_textView)).setExpandText(it);
            ((ExpandableTextView) this.detailFragment.findCachedView(ResourceIds.stars_textView)).setExpandText(it);
        }
    }
}
