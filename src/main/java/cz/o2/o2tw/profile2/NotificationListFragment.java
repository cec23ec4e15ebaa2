/*
 * Shows the user's notifications as a list on a profile screen. onCreate fetches a
 * NotificationViewModel. onViewCreated gives the recycler view its empty placeholder, an optional
 * divider and a new NotificationAdapter, then starts observing the view model's notifications, and
 * ListObserver feeds each emitted list back through handleItems into that adapter. onDestroyView
 * removes the observers and clears the view cache, so one observer exists per created view. The
 * viewModel and adapter fields must be set before they are read, or an uninitialized-property
 * exception is thrown.
 */
package cz.o2.o2tw.profile2;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.adapters.NotificationAdapter;
import cz.o2.o2tw.a.selection.SimpleListAdapter;
import cz.o2.o2tw.core.models.NotificationItem;
import cz.o2.o2tw.core.viewmodels.NotificationViewModel;
import cz.o2.o2tw.profile.ProfileMenuFragment;
import cz.o2.o2tw.utils.MarginDividerDecoration;
import cz.o2.o2tw.views.PlaceholderView;
import cz.o2.o2tw.views.RecyclerViewWithEmpty;

import java.util.HashMap;
import java.util.List;

public final class NotificationListFragment extends ProfileMenuFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Lazily created map from view id to the view found under the current root view. releaseViews
     * empties it so views of a destroyed view are not handed out.
     */
    private HashMap viewCache;

    /**
     * Created in the constructor and returned by getListener in place of the superclass's
     * listener; NotificationListener still forwards to that one.
     */
    private Listener listener;
    private NotificationViewModel viewModel;
    private NotificationAdapter notificationListAdapter;

    public static final Listener getListenerFromSuper(NotificationListFragment fragment) {
        return fragment.getSuperListener();
    }

    public NotificationListFragment() {
        listener = new NotificationListener(this);
    }

    /**
     * Calls the superclass getListener directly, bypassing the override below, so the static
     * getListenerFromSuper bridge can reach the superclass's listener.
     */
    private final Listener getSuperListener() {
        return super.getListener();
    }

    private final void onNotificationClicked(NotificationItem notificationItem) {
        // Clicks on notifications are not handled.
    }

    public static final void handleNotificationClick(NotificationListFragment fragment, NotificationItem notificationItem) {
        fragment.onNotificationClicked(notificationItem);
    }

    /**
     * Bridge from ListObserver into the private updateItems; the list is passed unchanged.
     */
    public static final void handleItems(NotificationListFragment fragment, List list) {
        fragment.updateItems(list);
    }

    /**
     * The adapter is assigned in onViewCreated, so a list arriving before that throws an
     * uninitialized-property exception.
     */
    private final void updateItems(List<? extends NotificationItem> list) {
        SimpleListAdapter simpleListAdapter = this.notificationListAdapter;
        if (simpleListAdapter != null) {
            simpleListAdapter.setItems(list);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mNotificationListAdapter");
        throw null;
    }

    /**
     * The fragment itself is the lifecycle owner, and onDestroyView relies on this when it removes
     * observers for the same owner.
     */
    private final void observeViewModel() {
        NotificationViewModel notificationViewModel = this.viewModel;
        if (notificationViewModel != null) {
            notificationViewModel.getNotifications().observe(this, new ListObserver(this));
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    /**
     * Checks the cache first; on a miss it searches the fragment's root view and caches the
     * result, so the first call for recyclerView searches and later calls return the stored view.
     * Without a root view it returns null and caches nothing.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void releaseViews() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public Listener getListener() {
        return this.listener;
    }

    @Override
    protected String getScreenTitleOrNull() {
        return L.getString("profile.my.messages");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(false);
        // ViewModelProviders.of(this) keeps one view model per fragment, so a re-created view in
        // the same fragment observes the same instance.
        ViewModel viewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…ionViewModel::class.java)");
        this.viewModel = (NotificationViewModel) viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_list, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationViewModel notificationViewModel = this.viewModel;
        if (notificationViewModel != null) {
            // observe is tied to the fragment's lifecycle, not the view's. Without this removal
            // each new view would add another ListObserver, and every list would be delivered
            // several times.
            notificationViewModel.getNotifications().removeObservers(this);
            releaseViews();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((RecyclerViewWithEmpty) findCachedViewById(ResourceIds.recyclerView)).setEmptyView((PlaceholderView) findCachedViewById(ResourceIds.placeholder_empty_view));
        Drawable drawable = ContextCompat.getDrawable(((RecyclerViewWithEmpty) findCachedViewById(ResourceIds.recyclerView)).getContext(), R.drawable.divider_default);
        // The divider is added only if the drawable resource resolves; otherwise the list has no
        // decoration.
        if (drawable != null) {
            RecyclerViewWithEmpty recyclerViewWithEmpty = (RecyclerViewWithEmpty) findCachedViewById(ResourceIds.recyclerView);
            Context context = recyclerViewWithEmpty.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "context");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(drawable, "it");
            recyclerViewWithEmpty.addItemDecoration(new MarginDividerDecoration(context, 1, drawable));
        }
        // A new adapter is made for each view and stored in the field before observeViewModel, so
        // the first list that reaches updateItems finds it.
        NotificationAdapter notificationAdapter = new NotificationAdapter();
        notificationAdapter.setItemClickCallback(new NotificationClickHandler((NotificationListFragment) this));
        this.notificationListAdapter = notificationAdapter;
        ((RecyclerViewWithEmpty) findCachedViewById(ResourceIds.recyclerView)).setAdapter(notificationAdapter);
        observeViewModel();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Creates the fragment with an empty arguments bundle, so getArguments is non-null.
         */
        public final Fragment createInstance() {
            Fragment notificationListFragment = new NotificationListFragment();
            notificationListFragment.setArguments(new Bundle());
            return notificationListFragment;
        }
    }
}
