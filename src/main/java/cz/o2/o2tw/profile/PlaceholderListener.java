/*
 * Fills the list placeholders with localized text each time it is notified. The empty view gets
 * the no-items message, and the error view gets the loading-error message and the try-again button
 * label. Both callback arguments are ignored, so every notification rewrites all three texts.
 */
package cz.o2.o2tw.profile;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.views.PlaceholderView;

final class PlaceholderListener implements Listener {

    final ItemListFragment owner;

    PlaceholderListener(ItemListFragment itemListFragment) {
        this.owner = itemListFragment;
    }

    @Override
    public final void onChanged(String str, boolean z) {
        PlaceholderView placeholderView = (PlaceholderView) this.owner.findView(ResourceIds.placeholder_empty_view);
        placeholderView.setMessage(L.getString("list.no.items.to.show"));
        ((PlaceholderView) this.owner.findView(ResourceIds.placeholder_error_view)).setMessage(L.getString("error.loading.data"));
        ((PlaceholderView) this.owner.findView(ResourceIds.placeholder_error_view)).setActionButtonText(L.getString("button.action.try.again"));
    }
}
