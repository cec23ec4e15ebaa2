/*
 * Tapping the formats panel's close button hides the panel through the cast activity's
 * setFormatsVisible(false); nothing else changes.
 */
package cz.o2.o2tw.activities;

import android.view.View;

/**
 * The formats panel's close button.
 */
final class CloseFormatsClickListener implements View.OnClickListener {
    final ChromecastActivity activity;

    CloseFormatsClickListener(ChromecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setFormatsVisible(false);
    }
}
