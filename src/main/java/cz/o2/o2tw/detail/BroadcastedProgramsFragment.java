/*
 * Shows the channels that broadcast one program, loaded by GroupedProgramsViewModel for the
 * program id held in the fragment arguments. onCreate gets the view model and starts it with that
 * id. onViewCreated builds the ChannelAdapter, routes item clicks through
 * GroupedProgramClickAdapter, wires the error placeholder's button, and then observes the data
 * with ChannelsObserver, which fills the adapter and switches the loading and error views. A click
 * starts playback through ProgramPlayer when the user is logged in; otherwise it starts login and
 * continues in onActivityResult. The chosen item is kept in saved state, and the lookup cache is
 * cleared in onDestroyView.
 */
package cz.o2.o2tw.detail;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.activities.login.LoginActivity;
import cz.o2.o2tw.adapters.ChannelAdapter;
import cz.o2.o2tw.a.selection.ItemClickAdapter;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.text.IfAllNotNullKt;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.ChannelWithProgram;
import cz.o2.o2tw.core.viewmodels.detail.GroupedProgramsViewModel;
import cz.o2.o2tw.profile.ProfileMenuFragment;
import cz.o2.o2tw.utils.EmptyDividerDecoration;
import cz.o2.o2tw.views.PlaceholderView;
import cz.o2.o2tw.views.RecyclerViewWithEmpty;

import java.util.HashMap;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BroadcastedProgramsFragment extends ProfileMenuFragment {
    /**
     * Holds the newInstance factory, which stores the program id in the arguments that onCreate
     * requires.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Item chosen for playback. It is kept across the login round trip and saved in
     * onSaveInstanceState, so onActivityResult can open it again.
     */
    private ChannelWithProgram channelWithProgram;
    private GroupedProgramsViewModel viewModel;
    private ChannelAdapter adapter;
    /**
     * Maps a view id to the view found for it. findCachedView creates it lazily and releaseViews
     * empties it. It holds views of one view hierarchy only, so it must be cleared when that
     * hierarchy is destroyed.
     */
    private HashMap viewsById;
    private Listener listener = new BroadcastedListener(this);

    /**
     * Static accessor that ChannelsObserver uses to reach the private adapter. It throws if called
     * before onViewCreated has created the adapter.
     */
    public static final ChannelAdapter getAdapter(BroadcastedProgramsFragment t) {
        ChannelAdapter channelAdapter = t.adapter;
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        return channelAdapter;
    }

    private final void openProgram(ChannelWithProgram channelWithProgram) {
        // Stored before the login check, so the login path can replay it later.
        this.channelWithProgram = channelWithProgram;
        if (UserPreferences.instance.isLoggedIn()) {
            FragmentActivity activity = this.getActivity();
            ChannelWithProgram current = this.channelWithProgram;
            // A null item gives a null program here instead of failing. ProgramPlayer is passed as
            // the action together with the activity and the program.
            IfAllNotNullKt.ifAllNotNull(activity, current != null ? current.getProgram() : null, ProgramPlayer.INSTANCE);
        } else {
            // Playback requires login; the program is opened again from onActivityResult.
            LoginActivity.Companion.startForResult(this, 3642);
        }

    }

    /**
     * Static entry point that GroupedProgramClickAdapter calls to reach the private openProgram.
     */
    public static final void onGroupedProgramClick(BroadcastedProgramsFragment t, ChannelWithProgram program) {
        t.openProgram(program);
    }

    private final void observeViewModel() {
        GroupedProgramsViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        // The fragment itself is the lifecycle owner. onDestroyView removes this observer, and
        // each new view registers a fresh one.
        currentViewModel.getGroupedProgramsData().observe(this,
                (Observer<Resource<List<ChannelWithProgram>>>) (Observer) new ChannelsObserver(this));
    }

    /**
     * Returns the cached view for the id, or searches under getView and caches the result. It
     * returns null when the fragment has no view. An id that is not found is stored as null, and
     * because a null entry counts as absent, that id is searched again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewsById == null) {
            this.viewsById = new HashMap();
        }

        View cachedView = (View) this.viewsById.get(Integer.valueOf(id));
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            this.viewsById.put(Integer.valueOf(id), cachedView);
        }

        return cachedView;
    }

    @Override
    public void releaseViews() {
        // Empties the map but keeps it, so later lookups fill it again from the current view.
        HashMap cache = this.viewsById;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public Listener getListener() {
        return this.listener;
    }

    @Override
    protected String getScreenTitleOrNull() {
        return L.getString("detail.program.broadcasted.title");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 3642 matches the request code that openProgram passes to
        // LoginActivity. The stored item is replayed only after a successful login.
        if (resultCode == -1 && requestCode == 3642) {
            this.openProgram(this.channelWithProgram);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes together with the fragment.
        ViewModel model = ViewModelProviders.of(this).get(GroupedProgramsViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026amsViewModel::class.java)");
        this.viewModel = (GroupedProgramsViewModel) model;
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Required program id is not provided. Use newInstance() method to provide arguments.");
        } else {
            // Bundle.getLong returns 0 when the key is absent.
            long programId = arguments.getLong("program_id");
            GroupedProgramsViewModel currentViewModel = this.viewModel;
            if (currentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            }

            currentViewModel.initController(programId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GroupedProgramsViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        // Observers and the button listener are removed before releaseViews. The error view lookup
        // still works at this point because the cache still holds it from onViewCreated.
        currentViewModel.getGroupedProgramsData().removeObservers(this);
        ((PlaceholderView) this.findCachedView(ResourceIds.placeholder_error_view)).setActionButtonOnClickListener(null);
        this.releaseViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        // Stored as a Parcelable and may be null when nothing has been chosen yet.
        outState.putParcelable("grouped_program_for_playing", this.channelWithProgram);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made for each view. ChannelsObserver reaches it through getAdapter.
        this.adapter = new ChannelAdapter();
        ItemClickAdapter selectableAdapter = this.adapter;
        if (selectableAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        selectableAdapter.setItemClickCallback(new GroupedProgramClickAdapter(this));
        ((RecyclerViewWithEmpty) this.findCachedView(ResourceIds.recyclerView))
                .addItemDecoration(new EmptyDividerDecoration(this.getContext(), 0));
        RecyclerViewWithEmpty recyclerView = (RecyclerViewWithEmpty) this.findCachedView(ResourceIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        ChannelAdapter channelAdapter = this.adapter;
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        recyclerView.setAdapter(channelAdapter);
        PlaceholderView errorView = (PlaceholderView) this.findCachedView(ResourceIds.placeholder_error_view);
        GroupedProgramsViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        // The error placeholder's action button runs the view model's click listener.
        // BroadcastedListener supplies the button's text.
        errorView.setActionButtonOnClickListener(currentViewModel.getClickListener());
        // Observation starts last, so the first state delivered finds the adapter and the views
        // already in place.
        this.observeViewModel();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ChannelWithProgram restored;
        if (savedInstanceState != null) {
            Parcelable parcelable = savedInstanceState.getParcelable("grouped_program_for_playing");
            restored = (ChannelWithProgram) parcelable;
        } else {
            restored = null;
        }

        // Runs after onViewCreated and replaces the chosen item every time. Without saved state it
        // becomes null.
        this.channelWithProgram = restored;
    }

    public static final class Companion {

        public final Fragment newInstance(long programId) {
            Fragment fragment = new BroadcastedProgramsFragment();
            // Uses the key "program_id", which onCreate reads.
            fragment.setArguments(org.jetbrains.anko.ContextUtilsKt.bundleOf(TuplesKt.to("program_id", Long.valueOf(programId))));
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
