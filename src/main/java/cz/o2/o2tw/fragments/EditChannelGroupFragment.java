/*
 * Screen for creating or editing a channel group: a name field plus a two-section list of selected
 * and other channels, reordered by long-press drag. EditChannelGroupViewModel owns the data.
 * onCreate gets it and seeds its name from the "channel_group_name" argument. onCreateView builds
 * the adapter and the name field. onViewCreated attaches observers for group state, item moves,
 * messages and loading. A drag removes the group-state observer and re-adds it when the drag ends.
 * onDestroyView detaches every observer, the name watcher and any open dialog. Static accessors
 * let the package's observer classes reach private state.
 */
package cz.o2.o2tw.fragments;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.adapters.ChannelGroupAdapter;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.viewmodels.EditChannelGroupViewModel;
import cz.o2.o2tw.profile.ProfileMenuFragment;
import cz.o2.o2tw.payment.DialogFactory;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.HashMap;

public final class EditChannelGroupFragment extends ProfileMenuFragment {
    /**
     * Builds the fragment with its group name argument; see newInstance.
     */
    public static final Companion Companion = new Companion();
    private EditChannelGroupViewModel viewModel;
    private ItemTouchCallback itemTouchCallback;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Kept so a new number dialog can dismiss the previous one, and so onDestroyView can close one
     * still showing.
     */
    private MaterialDialog numberDialog;
    /**
     * Holds the loading dialog; LoadingObserver reads it through getConfirmDialog so it does not
     * open a second one.
     */
    private MaterialDialog confirmDialog;
    /**
     * Lazily created map from view id to found view, filled by _$_findCachedViewById and emptied
     * by releaseViews.
     */
    private HashMap viewCache;

    /**
     * Static accessor so LoadingObserver, a separate class, can read the private dialog field.
     */
    public static final MaterialDialog getConfirmDialog(EditChannelGroupFragment fragment) {
        return fragment.confirmDialog;
    }

    /**
     * Opens a dialog prefilled with channel.getUserWeight() for editing the channel's number; the
     * entered text goes to a ChannelNumberInputListener bound to this fragment and channel.
     */
    private final void showNumberDialog(Channel channel) {
        MaterialDialog numberDialog = this.numberDialog;
        // Closes any earlier dialog first, so the field always refers to the one on screen.
        if (numberDialog != null) {
            numberDialog.dismiss();
        }

        DialogFactory dialogFactory = DialogFactory.instance;
        Context context = this.getContext();
        // getContext() is null when the fragment is not attached; this fails at once instead of
        // building a dialog without a context.
        if (context == null) {
            throw new NullPointerException();
        }
        MaterialDialog.Builder builder = dialogFactory.createEditDialog(context);
        String hint = L.getString("program.user.channel.groups.edit.number.dialog.hint");
        // A missing hint string falls back to empty text; passing false to input disallows
        // submitting an empty entry.
        builder.input(hint == null ? "" : hint, String.valueOf(channel.getUserWeight()), false, new ChannelNumberInputListener(this, channel));
        // Limits the entry to one to three characters, so numbers from 1 to 999.
        builder.inputRange(1, 3);
        // 2 is InputType.TYPE_CLASS_NUMBER, which brings up a numeric keyboard.
        builder.inputType(2);
        builder.autoDismiss(true);
        this.numberDialog = builder.build();
        MaterialDialog numberDialog0 = this.numberDialog;
        if (numberDialog0 == null) {
            throw new NullPointerException();
        }
        numberDialog0.show();
    }

    /**
     * Static bridge so code outside this class can open the private number dialog.
     */
    public static final void showNumberDialog(EditChannelGroupFragment fragment, Channel channel) {
        fragment.showNumberDialog(channel);
    }

    public static final EditChannelGroupViewModel getViewModel(EditChannelGroupFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Lets other classes re-attach the group-state observer.
     */
    public static final void observeDragState(EditChannelGroupFragment fragment) {
        fragment.observeDragState();
    }

    /**
     * Called by LoadingObserver when loading starts and no loading dialog is showing.
     */
    public static final void onConfirmRequested(EditChannelGroupFragment fragment) {
        fragment.showConfirmDialog();
    }

    /**
     * Builds DialogFactory's loading dialog, replacing any earlier one, and stores it so
     * LoadingObserver can dismiss it when loading ends.
     */
    private final void showConfirmDialog() {
        MaterialDialog confirmDialog = this.confirmDialog;
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        DialogFactory dialogFactory = DialogFactory.instance;
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        MaterialDialog.Builder builder = dialogFactory.createLoadingDialog(context);
        this.confirmDialog = builder.build();
        MaterialDialog confirmDialog0 = this.confirmDialog;
        if (confirmDialog0 == null) {
            throw new NullPointerException();
        }
        confirmDialog0.show();
    }

    /**
     * Each call registers a new ChannelSectionsObserver. It runs again after every drag, so a drag
     * start must first remove the old observers to avoid duplicates.
     */
    private final void observeDragState() {
        ChannelSectionsObserver observer = new ChannelSectionsObserver(this);
        this.viewModel.getChannelGroupState().observe(this, observer);
    }

    private final void observeMoves() {
        ItemMovedObserver observer = new ItemMovedObserver(this);
        this.viewModel.getPositionEvents().observe(this, observer);
    }

    /**
     * Drives the loading dialog from the view model's loading flag through LoadingObserver.
     */
    private final void observeTitle() {
        LoadingObserver observer = new LoadingObserver(this);
        this.viewModel.getLoadingState().observe(this, observer);
    }

    private final void observeToasts() {
        ToastObserver observer = new ToastObserver(this);
        this.viewModel.getMessageEvents().observe(this, observer);
    }

    /**
     * Finds a view by id under the fragment's root and caches it. Returns null when there is no
     * root view. A lookup that finds nothing is stored as null and is retried on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<Integer, View>();
        }

        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            } else {
                view = rootView.findViewById(i);
                this.viewCache.put(i, view);
            }
        }
        return view;
    }

    /**
     * Empties the cache so views of a destroyed layout are not handed out for the next one.
     */
    @Override
    public void releaseViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model is scoped to this fragment, so it outlives view re-creation and keeps the
        // edited group; the name is null when no argument was given.
        ViewModel viewModel =
            ViewModelProviders.of(this).get(EditChannelGroupViewModel.class);

        EditChannelGroupViewModel editChannelGroupViewModel = (EditChannelGroupViewModel)viewModel;
        this.viewModel = editChannelGroupViewModel;
        Bundle arguments = this.getArguments();
        this.viewModel.setName(arguments != null ? arguments.getString("channel_group_name") : null);
        // The helper is made once here and attached to each new RecyclerView in onCreateView.
        this.itemTouchCallback = new ItemTouchCallback();
        this.itemTouchHelper = new ItemTouchHelper(this.itemTouchCallback);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menu.clear();
        menuInflater.inflate(R.menu.menu_edit_user_channel_group, menu);
        MenuItem menuItem = menu.findItem(R.id.action_edit_channel_groups);
        if (menuItem == null) {
            throw new NullPointerException();
        }
        menuItem.setTitle(L.getString("menu.action.update.channel.groups"));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_edit_channel_group, viewGroup, false);
        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        // An empty or missing name means a new group, so the create title is used; otherwise the
        // edit title.
        CharSequence charSequence = this.viewModel.getName();
        String s =
            ((charSequence == null) || (charSequence.length() == 0) ?
                L.getString("program.user.channel.groups.create.title") :
                L.getString("program.user.channel.groups.edit.title"));
        toolbar.setTitle(s);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        SectionedRecyclerViewAdapter defaultSection = new ChannelGroupAdapter();
        ChannelGroupAdapter.SelectedChannelGroupSection selectedChannelGroupSection = new ChannelGroupAdapter.SelectedChannelGroupSection();
        selectedChannelGroupSection.setHeaderText(L.getString("program.user.channel.groups.selected.channels"));
        selectedChannelGroupSection.setChannelClickListener(this.viewModel.getChannelSelectedCallback());
        // Only the selected section gets a select listener, bound to this root view.
        selectedChannelGroupSection.setChannelSelectListener(new ChannelSelectedHandler(view, this));
        // Both sections start as LOADING until the group-state observer delivers channels.
        selectedChannelGroupSection.setState(Section.State.LOADING);
        // The tags name the sections inside the adapter; the selected section is added first, so
        // it is listed above the others.
        defaultSection.addSection("section_selected_channels_tag", selectedChannelGroupSection);
        ChannelGroupAdapter.ChannelGroupSection otherChannelGroupSection = new ChannelGroupAdapter.ChannelGroupSection();
        otherChannelGroupSection.setHeaderText(L.getString("program.user.channel.groups.other.channels"));
        otherChannelGroupSection.setChannelClickListener(this.viewModel.getChannelSelectedCallback());
        otherChannelGroupSection.setState(Section.State.LOADING);
        defaultSection.addSection("section_not_selected_channels_tag", otherChannelGroupSection);
        recyclerView.setAdapter(defaultSection);
        // Enables the drag handling of ItemTouchCallback on this list.
        this.itemTouchHelper.attachToRecyclerView(recyclerView);
        TextInputEditText textInputEditText =
            (TextInputEditText)view.findViewById(R.id.name_textInputEditText);
        textInputEditText.setText(this.viewModel.getName());
        TextWatcher textWatcher = this.viewModel.getNameWatcher();
        // The view model's watcher receives every edit of the name; onDestroyView removes it
        // again.
        textInputEditText.addTextChangedListener(textWatcher);
        TextInputLayout textInputLayout =
            (TextInputLayout)view.findViewById(R.id.name_textInputLayout);
        // The name field shows the same hint string as the number dialog.
        textInputLayout.setHint(L.getString("program.user.channel.groups.edit.number.dialog.hint"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EditText editText = (TextInputEditText)this._$_findCachedViewById(R.id.name_textInputEditText);
        // Detaches the watcher so the destroyed field stops feeding the view model.
        editText.removeTextChangedListener(this.viewModel.getNameWatcher());
        MaterialDialog numberDialog = this.numberDialog;
        // Dialogs still showing are closed along with the view.
        if (numberDialog != null && numberDialog.isShowing()) {
            numberDialog.dismiss();
        }
        MaterialDialog confirmDialog = this.confirmDialog;
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        // Removes everything observed with this fragment as owner. Without this, each re-created
        // view would add another set of observers in onViewCreated.
        this.viewModel.getChannelGroupState().removeObservers(this);
        this.viewModel.getPositionEvents().removeObservers(this);
        this.viewModel.getMessageEvents().removeObservers(this);
        this.viewModel.getLoadingState().removeObservers(this);
        // Runs last so the cached lookup above could still reach the name field.
        this.releaseViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Saving is handed to the view model; the loading and message observers then show progress
        // and the outcome.
        if (menuItem != null && menuItem.getItemId() == R.id.action_edit_channel_groups) {
            this.viewModel.saveGroup();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The observers start only once the view exists, because their handlers look up views
        // through the cache.
        this.observeDragState();
        this.observeMoves();
        this.observeToasts();
        this.observeTitle();
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        /**
         * Stores the name under the key that onCreate reads; a null or empty name opens the screen
         * in create mode.
         */
        public final EditChannelGroupFragment newInstance(String s) {
            EditChannelGroupFragment editChannelGroupFragment = new EditChannelGroupFragment();
            Bundle bundle = new Bundle();
            bundle.putString("channel_group_name", s);
            editChannelGroupFragment.setArguments(bundle);
            return editChannelGroupFragment;
        }
    }

    /**
     * Enables long-press vertical dragging without swipe and reports each move to the view model.
     * It removes the group-state observer while a drag is active.
     */
    private final class ItemTouchCallback extends ItemTouchHelper.Callback {
        /**
         * -1 matches no action state, so the first change always counts as new.
         */
        private int lastActionState = -1;

        public ItemTouchCallback() {
            super();
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 3 combines UP (1) and DOWN (2) for dragging and 0 disables swiping, so rows move
            // only vertically.
            return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // adapter positions are shifted by one against the view model's list
            int i = -1;
            // A null holder or the header row at adapter position 0 gives -1 and is ignored.
            // Example: dragging adapter row 3 onto row 5 calls selectChannel(2, 4).
            int from = viewHolder == null ? -1 : viewHolder.getAdapterPosition() - 1;
            if (target != null) {
                i = target.getAdapterPosition() - 1;
            }
            if ((from >= 0) && (i >= 0)) {
                EditChannelGroupViewModel editChannelGroupViewModel =
                    EditChannelGroupFragment.getViewModel(EditChannelGroupFragment.this);
                editChannelGroupViewModel.selectChannel(from, i);
            }
            // Returning false tells the helper nothing moved yet; the adapter is moved when the
            // view model posts the move back to ItemMovedObserver.
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
            super.onSelectedChanged(viewHolder, i);
            // stop list updates while dragging, resume them once the drag ends
            if ((this.lastActionState != i) && (i == 2)) {
                EditChannelGroupViewModel viewModel = EditChannelGroupFragment.getViewModel(EditChannelGroupFragment.this);
                viewModel.getChannelGroupState().removeObservers(EditChannelGroupFragment.this);
            } else if ((this.lastActionState != i) && (i == 0)) {
                EditChannelGroupFragment.this.observeDragState();
            }

            // Recorded after the checks so the next call compares against this state.
            this.lastActionState = i;
        }

        /**
         * Left empty because swipe flags are 0 and swiping is disabled.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }
    }
}
