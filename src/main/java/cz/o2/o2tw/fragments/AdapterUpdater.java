/*
 * Pushes two captured lists into a RecordingsFragment's tab adapters when run as a no-argument
 * function: the first list goes to the first tab and the second list to the second tab. Both lists
 * are fixed at construction, so each invocation reapplies the same pair.
 */
package cz.o2.o2tw.fragments;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdapterUpdater extends Lambda implements Function0 {
    final RecordingsFragment fragment;
    final List $items;
    final List $programs;

    public final void updateAdapters() {
        RecordingsFragment.getFirstTabAdapter(this.fragment).setItems(this.$items);
        RecordingsFragment.getSecondTabAdapter(this.fragment).setItems(this.$programs);
    }

    AdapterUpdater(RecordingsFragment recordingsFragment, List list, List list2) {
        super(0);
        this.fragment = recordingsFragment;
        this.$items = list;
        this.$programs = list2;
    }

    @Override
    public Object invoke() {
        updateAdapters();
        return Unit.INSTANCE;
    }
}
