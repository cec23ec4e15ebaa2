/*
 * Shows the user's watch history as a list inside the ItemListFragment scaffold and opens a
 * program detail screen when an entry is pressed. onCreate obtains a HistoryGridViewModel and
 * builds the HistoryAdapter. onViewCreated then subscribes HistoryLoadCallback to the view model's
 * history data, which feeds items and placeholder states back through setHistoryItems.
 * onDestroyView removes that subscription and clears the view cache, and onDestroy disposes the
 * view model, so onCreate must run before any view callback. The static helpers give the callback
 * classes access to private members.
 */
package cz.o2.o2tw.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.adapters.HistoryAdapter;
import cz.o2.o2tw.a.selection.ColumnGridAdapter;
import cz.o2.o2tw.a.selection.SimpleListAdapter;
import cz.o2.o2tw.core.models.nangu.ContentHistory;
import cz.o2.o2tw.core.viewmodels.BaseAndroidViewModel;
import cz.o2.o2tw.core.viewmodels.detail.HistoryGridViewModel;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.detail.ProgramDetailFragment3;
import cz.o2.o2tw.profile.ItemListFragment;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class HistoryFragment extends ItemListFragment {
    /**
     * Use newInstance on this factory to build the fragment with its title argument.
     */
    public static final Factory Companion;
    /**
     * Holds reflection metadata for the lazily created retry listener and is filled once in the
     * static block.
     */
    static final KProperty[] propertyDelegates;
    /**
     * Caches views by id; findView fills it lazily and releaseViews empties it.
     */
    private HashMap _$_findViewCache;
    private HistoryGridViewModel mViewModel;
    private ColumnGridAdapter<Object, RecyclerView.ViewHolder> mHistoryListAdapter;
    /**
     * The provider reads the view model, so the first access must come after onCreate has set
     * mViewModel.
     */
    private final Lazy onRefreshDataClickListener = LazyKt.lazy(new RefreshClickListenerProvider(this));

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HistoryFragment.class), "onRefreshDataClickListener", "getOnRefreshDataClickListener()Landroid/view/View$OnClickListener;");
        Reflection.property1(reference);
        properties[0] = reference;
        propertyDelegates = properties;
        Companion = new Factory(null);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null title throws; otherwise the title is stored under the key "title", where
         * getScreenTitleOrNull reads it back.
         */
        public final Fragment newInstance(String str) {
            Intrinsics.checkParameterIsNotNull(str, "title");
            Fragment historyFragment = new HistoryFragment();
            historyFragment.setArguments(org.jetbrains.anko.ContextUtilsKt.bundleOf(TuplesKt.to("title", str)));
            return historyFragment;
        }
    }

    private final void setupAdapter() {
        Context context = getContext();
        HistoryAdapter historyCallbackAdapter = new HistoryAdapter(context);
        historyCallbackAdapter.setCallback(new HistoryPressedAdapter(this));
        // The adapter is kept as a ColumnGridAdapter so that getListAdapter and submitHistory can
        // both use it.
        this.mHistoryListAdapter = (ColumnGridAdapter<Object, RecyclerView.ViewHolder>) (ColumnGridAdapter) historyCallbackAdapter;
    }

    /**
     * Observes with the fragment as lifecycle owner; onDestroyView removes the observers, so each
     * new view adds its own subscription instead of stacking on an old one.
     */
    private final void observeHistory() {
        HistoryGridViewModel historyGridViewModel = this.mViewModel;
        if (historyGridViewModel == null) {
            // Reading mViewModel before onCreate has set it throws an uninitialized-property
            // error.
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        historyGridViewModel.getHistoryData().observe(this, (Observer<Resource<List<ContentHistory>>>) (Observer) new HistoryLoadCallback(this));
    }

    @Override
    public View findView(int id) {
        // Lookup checks the cache first; a miss searches the root view and caches the result, even
        // when that result is null.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // Without a root view, null is returned and nothing is cached.
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), view);
        return view;
    }

    @Override
    public void releaseViews() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    protected String getScreenTitleOrNull() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getString("title") : null;
    }

    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> getListAdapter() {
        ColumnGridAdapter<Object, RecyclerView.ViewHolder> columnGridAdapter = this.mHistoryListAdapter;
        if (columnGridAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHistoryListAdapter");
            throw null;
        }
        return columnGridAdapter;
    }

    @Override
    public View.OnClickListener getRetryClickListener() {
        // The first call builds the listener from the view model, and later calls return the same
        // instance.
        Lazy lazy = this.onRefreshDataClickListener;
        KProperty property = propertyDelegates[0];
        return (View.OnClickListener) lazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        ViewModel obj = ViewModelProviders.of((Fragment) this).get(HistoryGridViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(obj, "ViewModelProviders.of(th\u2026ridViewModel::class.java)");
        this.mViewModel = (HistoryGridViewModel) obj;
        // The adapter is built here, before any view exists, so getListAdapter does not throw once
        // onCreate has run.
        setupAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseAndroidViewModel historyGridViewModel = this.mViewModel;
        if (historyGridViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        // Disposal happens only when the fragment itself is destroyed, not when only its view is.
        historyGridViewModel.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HistoryGridViewModel historyGridViewModel = this.mViewModel;
        if (historyGridViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        // Removing the observers first keeps history updates from reaching views that are released
        // on the next line.
        historyGridViewModel.getHistoryData().removeObservers(this);
        releaseViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        observeHistory();
    }

    private final void launchHistoryDetail(ContentHistory contentHistory) {
        FragmentReplacer fragmentReplacer = getHostActivity();
        // Without a host activity, nothing is opened.
        if (fragmentReplacer != null) {
            ProgramDetailFragment3.Companion companion = ProgramDetailFragment3.Companion;
            long contentId = contentHistory.getContentId();
            String fullName = contentHistory.getFullName();
            // The watch position is cut to an int. The play time, when present, is truncated from
            // double to int (for example 754.9 becomes 754) and stays null when absent.
            Integer watchPosition = (int) contentHistory.getWatchPosition();
            Double playTime = contentHistory.getPlayTime();
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(fragmentReplacer, ProgramDetailFragment3.Companion.newInstance$default(companion, contentId, fullName, watchPosition, playTime != null ? Integer.valueOf((int) playTime.doubleValue()) : null, false, 16, null), 0, 0, false, true, 14, null);
        }
    }

    /**
     * Static entry that HistoryPressedAdapter uses to reach the private launch method.
     */
    public static final void openHistory(HistoryFragment historyFragment, ContentHistory contentHistory) {
        historyFragment.launchHistoryDetail(contentHistory);
    }

    /**
     * Static entry that HistoryLoadCallback uses; a null list is passed straight to the adapter.
     */
    public static final void setHistoryItems(HistoryFragment historyFragment, List list) {
        historyFragment.submitHistory(list);
    }

    private final void submitHistory(List<ContentHistory> list) {
        SimpleListAdapter listAdapter = this.mHistoryListAdapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHistoryListAdapter");
            throw null;
        }
        listAdapter.setItems(list);
    }

    /**
     * Used by RefreshClickListenerProvider, and throws if called before onCreate.
     */
    public static final HistoryGridViewModel getViewModel(HistoryFragment historyFragment) {
        HistoryGridViewModel historyGridViewModel = historyFragment.mViewModel;
        if (historyGridViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        return historyGridViewModel;
    }
}
