/*
 * Listener that reapplies the owner's screen title, only when notified with changed true; a null
 * title leaves the current one.
 */
package cz.o2.o2tw.profile;

import cz.pelvalin.mobile.langusta.Listener;

final class QueryChangeListener implements Listener {
    final BaseScreenFragment owner;

    QueryChangeListener(BaseScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(String value, boolean changed) {
        if (changed) {
            String title = this.owner.getScreenTitleOrNull();
            if (title != null) {
                this.owner.setScreenTitle(title);
            }
        }
    }
}
