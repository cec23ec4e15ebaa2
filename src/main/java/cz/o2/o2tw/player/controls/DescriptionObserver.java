/*
 * Refreshes the description panel when the observed MediaStream changes. It passes the start time
 * and the localized yesterday/today/tomorrow labels to ProgramDayLabelsAction through
 * ifAllNotNull. It then sets the description text from the stream's extras and the title from the
 * stream's name. A null stream skips these panel updates but still invalidates the options menu.
 */
package cz.o2.o2tw.player.controls;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.widget.TextView;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.text.IfAllNotNullKt;

import java.util.HashMap;

final class DescriptionObserver<T> implements Observer<MediaStream> {
    final PlayerControlsFragment owner;

    DescriptionObserver(PlayerControlsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(MediaStream it) {
        String description;
        if (it != null) {
            IfAllNotNullKt.ifAllNotNull(it.getStartTime(), L.getString("program.yesterday.value"), L.getString("program.today.value"), L.getString("program.tomorrow.value"), new ProgramDayLabelsAction(this, it));
            TextView view = (TextView) this.owner.findCachedView(ResourceIds.textView_description);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "textView_description");
            HashMap<String, String> extras = it.getExtras();
            if (extras != null) {
                // Missing extras or a missing "description" key both end up as null text, which
                // empties the view.
                description = extras.get("description");
            } else {
                description = null;
            }
            view.setText(description);
            view = (TextView) this.owner.findCachedView(ResourceIds.textView_descriptionTitle);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "textView_descriptionTitle");
            view.setText(it.getName());
        }

        Activity activity = this.owner.getActivity();
        if (activity != null) {
            // This also runs for a null stream, so the menu is rebuilt even when the stream is
            // cleared.
            activity.invalidateOptionsMenu();
        }

    }
}
