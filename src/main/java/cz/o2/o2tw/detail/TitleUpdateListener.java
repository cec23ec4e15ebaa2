/*
 * Runs when localization changes for the program detail fragment. It first forwards the event to
 * the fragment's own listener, then rewrites the grouped, related and dimension section titles
 * from their localized keys. When poorConnection is true it also refreshes the buttons and note.
 */
package cz.o2.o2tw.detail;

import android.widget.TextView;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;

import cz.o2.o2tw.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

final class TitleUpdateListener implements Listener {
    final ProgramDetailFragment2 fragment;

    @Override
    public final void onChanged(String key, boolean poorConnection) {
        // The fragment's own listener runs first, so these three titles are set after whatever it
        // updates.
        ProgramDetailFragment2.getSuperListener(this.fragment).onChanged(key, poorConnection);
        TextView titleView = (TextView)this.fragment.findCachedView(ResourceIds.textView_groupedProgramsTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "textView_groupedProgramsTitle");
        // Each cached view is checked for null before its text is set, so all three title views
        // must be present.
        titleView.setText((CharSequence)L.getString("detail.program.broadcasted.title"));
        titleView = (TextView)this.fragment.findCachedView(ResourceIds.textView_relatedProgramsTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "textView_relatedProgramsTitle");
        titleView.setText((CharSequence)L.getString("detail.program.related.title"));
        titleView = (TextView)this.fragment.findCachedView(ResourceIds.textView_dimensionProgramsTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "textView_dimensionProgramsTitle");
        titleView.setText((CharSequence)L.getString("detail.program.dimensions.title"));
        if (poorConnection) {
            // Mask 63 marks all six parameters as defaulted, so the passed nulls are ignored and
            // the fragment's default values are used.
            ProgramDetailFragment2.refreshButtonsAndNote$default(this.fragment, null, null, null, null, null, null, 63, null);
        }

    }

    TitleUpdateListener(ProgramDetailFragment2 fragment) {
        this.fragment = fragment;
    }
}
