/*
 * Feeds the loading states of one section's recordings list into a RecordingsFragment. The section
 * given at construction decides which tab's items and placeholders change.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.profile.TwoTabsFragment;

import java.util.List;

public final class ProgramsLoadCallback extends Resource.ResourceObserver {
    final RecordingsFragment fragment;
    final TwoTabsFragment.Section adapterHolder;

    ProgramsLoadCallback(RecordingsFragment recordingsFragment, TwoTabsFragment.Section section) {
        super();
        this.fragment = recordingsFragment;
        this.adapterHolder = section;
    }

    @Override
    public void onLoading() {
        this.fragment.showLoading(this.adapterHolder);
    }

    @Override
    public void onError(int errorCode, String message) {
        // An error clears the section's items before the error placeholders are shown.
        RecordingsFragment.setSectionItems(this.fragment, this.adapterHolder, null);
        this.fragment.showPlaceholders(this.adapterHolder, true, true);
    }

    @Override
    public void onSuccess(Object data) {
        onProgramsLoaded((List) data);
    }

    public void onProgramsLoaded(List<PvrProgram> list) {
        RecordingsFragment.setSectionItems(this.fragment, this.adapterHolder, list);
        // Only a non-null empty list shows the empty placeholder, so a null list gives
        // showPlaceholders(section, false, false).
        this.fragment.showPlaceholders(this.adapterHolder, list != null && list.isEmpty(), false);
    }
}
