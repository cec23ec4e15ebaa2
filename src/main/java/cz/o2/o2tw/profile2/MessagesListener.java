/*
 * Listener for the messages fragment. It forwards each change to the base class listener first,
 * then sets the empty-list placeholder's message from L.getString.
 */
package cz.o2.o2tw.profile2;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.views.PlaceholderView;

final class MessagesListener implements Listener {
    final MyMessagesFragment owner;

    MessagesListener(MyMessagesFragment myMessagesFragment) {
        this.owner = myMessagesFragment;
    }

    @Override
    public final void onChanged(String it, boolean flag) {
        // The base listener runs first, so the placeholder text is set after the base class has
        // handled the change.
        MyMessagesFragment.getSuperListener(this.owner).onChanged(it, flag);
        // This needs the fragment's view to exist, because findCachedView yields null when there
        // is none.
        PlaceholderView placeholderView = (PlaceholderView) this.owner.findCachedView(ResourceIds.placeholder_empty_view);
        placeholderView.setMessage(L.getString("list.no.items.to.show"));
    }
}
