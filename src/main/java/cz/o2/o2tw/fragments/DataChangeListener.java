/*
 * Reacts to change notifications for a RecordingsFragment. Translations are refreshed on every
 * call, and when the flag reports a change, the pager adapter is notified and the content is
 * reloaded.
 */
package cz.o2.o2tw.fragments;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;

final class DataChangeListener implements Listener {
    final RecordingsFragment fragment;

    DataChangeListener(RecordingsFragment recordingsFragment) {
        this.fragment = recordingsFragment;
    }

    @Override
    public final void onChanged(String str, boolean changed) {
        RecordingsFragment.updateTranslations(this.fragment);
        if (changed) {
            // When findPageView gives null, the adapter refresh is skipped but the content reload
            // still runs.
            ViewPager viewPager = (ViewPager) this.fragment.findPageView(ResourceIds.pager);
            if (viewPager != null) {
                PagerAdapter adapter = viewPager.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            RecordingsFragment.reloadContent(this.fragment);
        }
    }
}
