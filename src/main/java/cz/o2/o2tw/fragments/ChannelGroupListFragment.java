/*
 * Shows the user's channel groups on a profile screen and lets the user add, edit or remove them.
 * onCreate fetches a ChannelGroupListViewModel, onCreateView inflates the layout and adds
 * dividers, and onViewCreated wires the adapter, the add button and two LiveData observers.
 * onDestroyView removes those observers and the click listener, and onDestroy disposes the view
 * model. Row taps come back in through small listener classes in this package that call the static
 * access methods. If the user is not logged in when the screen resumes, the programme guide
 * replaces it.
 */
package cz.o2.o2tw.fragments;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.adapters.SimpleIdItemAdapter;
import cz.o2.o2tw.core.models.SimpleIdItem;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.viewmodels.BaseAndroidViewModel;
import cz.o2.o2tw.core.viewmodels.ChannelGroupListViewModel;
import cz.o2.o2tw.profile.ProfileMenuFragment;
import cz.o2.o2tw.payment.DialogFactory;
import cz.o2.o2tw.utils.MarginDividerDecoration;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ChannelGroupListFragment extends ProfileMenuFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Cache of views found by id in the current view hierarchy. It is created on the first lookup
     * and emptied in releaseViews, so views from a destroyed hierarchy are not handed out again.
     */
    private HashMap _$_findViewCache;
    /**
     * Set once in onCreate. Every reader throws an uninitialized-property exception while it is
     * still null, so no view model call may come before onCreate.
     */
    private ChannelGroupListViewModel mViewModel;
    /**
     * Returned from getListener in place of the inherited listener; it updates the empty-state
     * placeholder.
     */
    private Listener emptyListener = new EmptyListListener(this);

    /**
     * Shows the remove confirmation for one group. Without a context nothing is shown. The
     * positive button removes the group through ChannelGroupCreateListener.
     */
    private final void showGroupDialog(SimpleIdItem simpleIdItem) {
        Context it = getContext();
        if (it != null) {
            DialogFactory dialogFactory = DialogFactory.instance;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            com.afollestad.materialdialogs.MaterialDialog.Builder builder = dialogFactory.createRemoveDialog(it);
            builder.onPositive(new ChannelGroupCreateListener(this, simpleIdItem));
            builder.build().show();
        }
    }

    /**
     * Each non-null name that the view model's removing-group LiveData emits is shown as a short
     * toast. The observer is tied to this fragment's lifecycle.
     */
    private final void observeToasts() {
        ChannelGroupListViewModel viewModel2 = this.mViewModel;
        if (viewModel2 != null) {
            viewModel2.getRemovingChannelGroupName().observe(this, new ToastErrorObserver<>(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    /**
     * Subscribes a ChannelGroupsObserver to the view model's groups LiveData, with this fragment
     * as the lifecycle owner.
     */
    private final void observeEmptyState() {
        ChannelGroupListViewModel viewModel2 = this.mViewModel;
        if (viewModel2 != null) {
            viewModel2.getGroups().observe(this, new ChannelGroupsObserver(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    // Lets the language listener reach the inherited listener implementation
    public static final Listener access$getListener$s(ChannelGroupListFragment $this) {
        // Calls the parent's getListener, because getListener in this class is overridden to
        // return emptyListener.
        return $this.superGetListener();
    }

    /**
     * Static bridges that let the listener classes in this package reach members they cannot call
     * directly.
     */
    public static final FragmentReplacer access$getActivityHost(ChannelGroupListFragment $this) {
        return $this.getHostActivity();
    }

    /**
     * Throws the same uninitialized-property exception as the instance code when onCreate has not
     * run.
     */
    public static final ChannelGroupListViewModel access$getMViewModel$p(ChannelGroupListFragment $this) {
        ChannelGroupListViewModel viewModel2 = $this.mViewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        return viewModel2;
    }

    public static final void access$showGroupDialogFor(ChannelGroupListFragment $this, SimpleIdItem simpleIdItem) {
        $this.showGroupDialog(simpleIdItem);
    }

    /**
     * Looks a view up once in the current root view and caches the result. A null lookup result
     * counts as a miss and is searched again on the next call. Before the view exists, or after it
     * is gone, getView is null and the method returns null without caching.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void releaseViews() {
        // Empties the view cache. It runs at the end of onDestroyView, so the next view hierarchy
        // is searched afresh.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public Listener getListener() {
        return this.emptyListener;
    }

    @Override
    protected String getScreenTitleOrNull() {
        // The title is fetched by key from the L localization helper on each call.
        return L.getString("program.user.channel.groups.title");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders scopes the view model to this fragment, so the same instance comes
        // back after a configuration change.
        ViewModel viewModel2 = ViewModelProviders.of(this).get(ChannelGroupListViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel2, "ViewModelProviders.of(th\u2026istViewModel::class.java)");
        this.mViewModel = (ChannelGroupListViewModel) viewModel2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The view is inflated without being attached to the container; the returned view is
        // attached later.
        View view = inflater.inflate(R.layout.fragment_channel_group_list, container, false);
        RecyclerView recyclerView = null;
        Object tempChild = view.findViewById(R.id.recyclerView_user_channel_groups);
        if (tempChild instanceof RecyclerView) {
            recyclerView = (RecyclerView) tempChild;
        }
        Drawable dividerDrawable = ContextCompat.getDrawable(view.getContext(), R.drawable.divider_default);
        // The divider is added only when the recycler view is found with the expected type and the
        // drawable resolves. Otherwise the list is shown without dividers.
        if (!(dividerDrawable == null || recyclerView == null)) {
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            Intrinsics.checkExpressionValueIsNotNull(dividerDrawable, "dividerDrawable");
            recyclerView.addItemDecoration(new MarginDividerDecoration(context, 1, dividerDrawable));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model is disposed only when the fragment itself is destroyed, not each time its
        // view is torn down.
        BaseAndroidViewModel viewModel2 = this.mViewModel;
        if (viewModel2 != null) {
            viewModel2.dispose();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChannelGroupListViewModel viewModel2 = this.mViewModel;
        if (viewModel2 != null) {
            // The observers were registered in onViewCreated with the fragment, not its view, as
            // lifecycle owner. Since the fragment outlives its view, each rebuilt view would
            // otherwise add another pair of observers.
            viewModel2.getGroups().removeObservers(this);
            viewModel2.getRemovingChannelGroupName().removeObservers(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        ((FloatingActionButton) _$_findCachedViewById(ResourceIds.fab_add_user_channel_group)).setOnClickListener(null);
        releaseViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume. A user who is not logged in is sent to a new ProgramFragment,
        // and with no host activity nothing happens.
        if (!UserPreferences.instance.isLoggedIn()) {
            FragmentReplacer activityHost = getHostActivity();
            if (activityHost != null) {
                FragmentReplacer.FragmentReplacerDefaults.replaceFragment(activityHost, ProgramFragment.Companion.newInstance(), 0, 0, true, false, 22, null);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView_user_channel_groups = (RecyclerView) _$_findCachedViewById(ResourceIds.recyclerView_user_channel_groups);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView_user_channel_groups, "recyclerView_user_channel_groups");
        SimpleIdItemAdapter $this$apply = new SimpleIdItemAdapter(false);
        // Row clicks and long clicks go to ChannelGroupItemListener.
        $this$apply.setListener(new ChannelGroupItemListener(this));
        recyclerView_user_channel_groups.setAdapter($this$apply);
        ((FloatingActionButton) _$_findCachedViewById(ResourceIds.fab_add_user_channel_group)).setOnClickListener(new ChannelGroupAddClickListener(this));
        observeEmptyState();
        observeToasts();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates an instance without arguments, because the fragment reads none.
         */
        public final Fragment newInstance() {
            return new ChannelGroupListFragment();
        }
    }

    private Listener superGetListener() {
        return super.getListener();
    }
}
