/*
 * Builds a themed popup menu from a list, titling each entry through the mapping function and
 * reporting clicks with the original element.
 */
package cz.o2.o2tw.payment;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.ContextThemeWrapper;
import android.view.View;

import cz.o2.o2tw.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

public final class PopupMenuHelper {

	public static final PopupMenuHelper instance = new PopupMenuHelper();

	private PopupMenuHelper() {
	}

	public final <T> PopupMenu showPopupMenu(Context context, View anchorView, List<? extends T> items, Function1<? super T, String> titleMappingFunction, Function1<? super T, Unit> itemClickListener) {
		PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(context, R.style.PopupMenuStyle), anchorView);
		int index = 0;
		Iterator<? extends T> iterator = items.iterator();

		// each item's position is used as its menu item id and order
		while (iterator.hasNext()) {
			T item = iterator.next();
			int nextIndex = index + 1;
			popupMenu.getMenu().add(0, index, index, titleMappingFunction.invoke(item));
			index = nextIndex;
		}

		// For example, items [A, B, C] get ids and order 0, 1 and 2, and clicking id 1 passes B to
		// the listener. The menu is returned without being shown.
		popupMenu.setOnMenuItemClickListener(new PopupItemClickListener(itemClickListener, items));
		return popupMenu;
	}
}
