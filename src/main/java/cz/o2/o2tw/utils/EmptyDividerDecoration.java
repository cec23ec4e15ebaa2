/*
 * RecyclerView divider decoration that replaces the default divider drawable with the app's
 * divider_empty resource.
 */
package cz.o2.o2tw.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

import cz.o2.o2tw.R;

public final class EmptyDividerDecoration extends DividerItemDecoration {

    public EmptyDividerDecoration(Context context, int orientation) {
        super(context, orientation);
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.divider_empty);
        // If the resource lookup returns null, the divider that DividerItemDecoration picked by
        // default stays in use.
        if(divider != null) {
            setDrawable(divider);
        }
    }
}
