/*
 * Passes a popup menu click to a callback with the list element whose index equals the clicked
 * item's id. It relies on PopupMenuHelper using list positions as ids.
 */
package cz.o2.o2tw.payment;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

final class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
	
	final Function1 onItemSelected;
	final List items;

	PopupItemClickListener(Function1 onItemSelected, List items) {
		this.onItemSelected = onItemSelected;
		this.items = items;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		Function1 onItemSelected = this.onItemSelected;
		List items = this.items;
		// menu item ids are the positions in the item list
		onItemSelected.invoke(items.get(item.getItemId()));
		// Returning true marks the click as handled.
		return true;
	}
}
