/*
 * Drives the contextual action bar used to select recordings in a RecordingsFragment. Creating the
 * mode puts both tab adapters into selection mode and inflates the remove and select-all actions
 * with localized titles. Destroying it turns selection mode off, clears the selection and drops
 * the stored mode, so the next update starts a fresh one.
 */
package cz.o2.o2tw.fragments;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionActionModeCallback implements ActionMode.Callback {
    final RecordingsFragment fragment;

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(actionMode, "mode");
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        switch (menuItem.getItemId()) {
            case R.id.action_remove_items:
                RecordingsFragment.removeSelectedItems(this.fragment);
                // Finishing after removal triggers onDestroyActionMode, which leaves selection
                // mode and clears the selection.
                actionMode.finish();
                break;
            case R.id.action_select_all:
                RecordingsFragment.selectAll(this.fragment);
                // Select all keeps the mode open.
                break;
            default:
                // Returning false leaves other items unhandled, for the framework to deal with.
                return false;
        }
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        Intrinsics.checkParameterIsNotNull(actionMode, "mode");
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        RecordingsFragment.getFirstTabAdapter(this.fragment).setSelectionMode(true);
        RecordingsFragment.getSecondTabAdapter(this.fragment).setSelectionMode(true);
        actionMode.getMenuInflater().inflate(R.menu.menu_recordings_action_mode, menu);
        MenuItem findItem = menu.findItem(R.id.action_remove_items);
        // Titles are set only on items the inflated menu contains.
        if (findItem != null) {
            findItem.setTitle(L.getString("recordings.remove.all.selected"));
        }
        findItem = menu.findItem(R.id.action_select_all);
        if (findItem != null) {
            findItem.setTitle(L.getString("recordings.action.select.all"));
        }
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        Intrinsics.checkParameterIsNotNull(actionMode, "mode");
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    SelectionActionModeCallback(RecordingsFragment recordingsFragment) {
        this.fragment = recordingsFragment;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        Intrinsics.checkParameterIsNotNull(actionMode, "mode");
        RecordingsFragment.getFirstTabAdapter(this.fragment).setSelectionMode(false);
        RecordingsFragment.getSecondTabAdapter(this.fragment).setSelectionMode(false);
        RecordingsFragment.clearSelection(this.fragment);
        // Clearing the stored mode makes the next selection change start a new mode instead of
        // retitling a finished one.
        RecordingsFragment.setActionMode(this.fragment, (ActionMode) null);
    }
}
