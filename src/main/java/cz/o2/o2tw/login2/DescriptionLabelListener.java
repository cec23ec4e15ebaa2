/*
 * Sets the services fragment's description text to the current localized string whenever the
 * labels change.
 */
package cz.o2.o2tw.login2;

import android.widget.TextView;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rewrites the description text on every label change and ignores both arguments.
 */
final class DescriptionLabelListener implements Listener {

    final LoginServicesFragment fragment;

    DescriptionLabelListener(LoginServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String bundleCode, boolean force) {
    // `getView` is read directly and not through a cache, so a call while the fragment has no view
    // throws.
    TextView textViewDescription = (TextView)this.fragment.getView().findViewById(ResourceIds.textView_description);
    Intrinsics.checkExpressionValueIsNotNull(textViewDescription, "textView_description");
    textViewDescription.setText(L.getString("login.services.description"));
}
}
