/*
 * Refreshes the texts of the update screen. Each onChanged call fetches the title, button and
 * description views through the activity's view cache and sets each from L.getString with a fixed
 * key.
 */
package cz.o2.o2tw.activities.update;

import android.widget.Button;
import android.widget.TextView;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;

final class LocalizationListener implements Listener {
    final ForceUpdateActivity activity;

    LocalizationListener(ForceUpdateActivity forceUpdateActivity) {
        this.activity = forceUpdateActivity;
    }

    @Override
    public final void onChanged(String str, boolean z) {
        TextView textView = (TextView) this.activity.findCachedViewById(ResourceIds.textView_title);
        textView.setText(L.getString("force.update.title"));
        Button button = (Button) this.activity.findCachedViewById(ResourceIds.button_update);
        button.setText(L.getString("button.update"));
        TextView textView2 = (TextView) this.activity.findCachedViewById(ResourceIds.textView_description);
        textView2.setText(L.getString("force.update.description"));
    }
}
