/*
 * Renders autocomplete suggestion rows by letting ArrayAdapter inflate and fill each row from the
 * string list, then adjusting two child views by id. The bottom divider is hidden on the final row
 * only. The content TextView gets a grey search icon drawn at its start. The list is handed to the
 * superclass and the same reference is also kept in a field.
 */
package cz.o2.o2tw.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.o2.o2tw.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Simple adapter class, implements only custom rendering of single rows.
 */

public final class AutocompleteAdapter extends ArrayAdapter<String> {
    private List<String> items;

    public AutocompleteAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
        // The null check can only run after super, because Java requires the constructor call
        // first; a null list fails here with Kotlin's parameter exception.
        Intrinsics.checkParameterIsNotNull(objects, "objects");
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        View dividerView = view.findViewById(R.id.layout_autocomplete_bottom_divider);
        // The divider is touched only if the id resolves to a LinearLayout; a row layout without
        // it is returned unchanged.
        LinearLayout linearLayout = dividerView instanceof LinearLayout ? (LinearLayout) dividerView : null;
        if (linearLayout != null) {
            // Example: with 5 suggestions, position 4 equals getCount() - 1, so its divider is
            // GONE, while positions 0 to 3 keep it VISIBLE.
            linearLayout.setVisibility((position == getCount() - 1) ? View.GONE : View.VISIBLE);
        }

        View contentView = view.findViewById(R.id.textView_autocomplete_content);
        TextView textView = contentView instanceof TextView ? (TextView) contentView : null;
        if (textView != null) {
            Context context = view.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }
            // The icon is set on every call, so recycled convertViews get it too; the null
            // arguments clear the top, end and bottom drawables.
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_search_grey_24dp), null, null, null);
        }
        return view;
    }
}
