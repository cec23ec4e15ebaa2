/*
 * Runs each time this listener's onChanged is called in the subcategory screen, setting the empty
 * and error placeholder texts from L.getString by key, and sets the screen title to the
 * subcategory default only when the flag is true.
 */
package cz.o2.o2tw.search;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.views.PlaceholderView;

final class SubcategoryLoadListener implements Listener {
    final SubcategoryFragment owner;

    SubcategoryLoadListener(SubcategoryFragment subcategoryFragment) {
        this.owner = subcategoryFragment;
    }

    @Override
    public final void onChanged(String str, boolean z) {
        ((PlaceholderView) this.owner._$_findCachedViewById(ResourceIds.placeholder_empty_view)).setMessage(L.getString("list.no.items.to.show"));
        ((PlaceholderView) this.owner._$_findCachedViewById(ResourceIds.placeholder_error_view)).setMessage(L.getString("error.loading.data"));
        ((PlaceholderView) this.owner._$_findCachedViewById(ResourceIds.placeholder_error_view)).setActionButtonText(L.getString("button.action.try.again"));
        // Without the flag the current screen title is left as it is.
        if (z) {
            this.owner.setScreenTitle(L.getString("subcategory.default.title"));
        }
    }
}
