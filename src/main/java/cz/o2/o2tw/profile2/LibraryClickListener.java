/*
 * Click handler for one library entry on the open-source libraries screen. It keeps the
 * translation keys of that library's title and link, not their text.
 */
package cz.o2.o2tw.profile2;

import android.support.v7.preference.Preference;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.text.IfAllNotNullKt;

final class LibraryClickListener implements Preference.OnPreferenceClickListener {
    final OpenSourceLibrariesFragment fragment;
    final String link;
    final String title;

    LibraryClickListener(OpenSourceLibrariesFragment openSourceLibrariesFragment, String title, String link) {
        this.fragment = openSourceLibrariesFragment;
        this.title = title;
        this.link = link;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Both keys are resolved through L.getString only at click time. The two results and a
        // LinkClickHandler bound to this listener are passed to ifAllNotNull, and the click is
        // always reported as handled.
        IfAllNotNullKt.ifAllNotNull(L.getString(this.title), L.getString(this.link), new LinkClickHandler(this));
        return true;
    }
}
