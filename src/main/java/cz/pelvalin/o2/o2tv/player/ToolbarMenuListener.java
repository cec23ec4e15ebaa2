/*
 * Sends toolbar menu clicks to the PlayerFragment's onToolbarItemSelected, whose boolean result
 * tells the toolbar whether the click was handled.
 */
package cz.pelvalin.o2.o2tv.player;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

    final PlayerFragment owner;

    ToolbarMenuListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return owner.onToolbarItemSelected(item);
    }
}
