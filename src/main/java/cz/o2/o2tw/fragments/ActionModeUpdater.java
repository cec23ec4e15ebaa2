/*
 * Keeps the contextual action mode of a RecordingsFragment in step with how many items are
 * selected across its two tab adapters. When run as a no-argument function, it retitles or
 * finishes an existing mode. Otherwise it starts a new mode through the host activity and stores
 * it back on the fragment, so the next call takes the first branch.
 */
package cz.o2.o2tw.fragments;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;

import cz.pelvalin.mobile.langusta.L;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActionModeUpdater extends Lambda implements Function0 {
    final RecordingsFragment fragment;

    public final void updateActionMode() {
        // The selection count is the sum over both tabs. For example, 2 selected in the first tab
        // and 3 in the second gives a title built from 5.
        int size = RecordingsFragment.getFirstTabAdapter(this.fragment).getSelectedItems().size() + RecordingsFragment.getSecondTabAdapter(this.fragment).getSelectedItems().size();
        ActionMode mode = RecordingsFragment.getActionMode(this.fragment);
        if (mode != null) {
            if (size != 0) {
                mode.setTitle(L.getString("recordings.selected.amount.placeholder", Integer.valueOf(size)));
            } else {
                // A count of zero ends an active mode.
                mode.finish();
            }
        } else {
            RecordingsFragment recordingsFragment = this.fragment;
            FragmentActivity activity = this.fragment.getActivity();
            // A mode can only be started from an AppCompatActivity, so any other host, or a
            // detached fragment, leaves the stored mode null.
            if (!(activity instanceof AppCompatActivity)) {
                activity = null;
            }
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            if (appCompatActivity != null) {
                mode = appCompatActivity.startSupportActionMode(RecordingsFragment.getActionModeCallback(this.fragment));
            } else {
                mode = null;
            }
            ActionMode actionMode = mode;
            if (actionMode != null) {
                actionMode.setTitle(L.getString("recordings.selected.amount.placeholder", Integer.valueOf(size)));
            }
            // The mode is stored even when null, so a later call tries again to start it.
            RecordingsFragment.setActionMode(recordingsFragment, actionMode);
        }
    }

    ActionModeUpdater(RecordingsFragment recordingsFragment) {
        super(0);
        this.fragment = recordingsFragment;
    }

    @Override
    public Object invoke() {
        updateActionMode();
        return Unit.INSTANCE;
    }
}
