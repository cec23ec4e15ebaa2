/*
 * Messages list screen. onCreate gets a fragment-scoped message view model, and onCreateView
 * inflates a list layout. onViewCreated sets up a recycler view with an empty-state placeholder, a
 * divider, a new adapter and its click callback, and then starts observing the messages LiveData.
 * Each emitted list reaches the adapter through MessagesObserver. onDestroyView detaches the click
 * callback and the observers and clears the view cache, so the next onViewCreated builds
 * everything again. The static helpers let the small listener classes reach private members and
 * the base listener.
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
import cz.o2.o2tw.adapters.MessageAdapter;
import cz.o2.o2tw.core.models.MessageItem;
import cz.o2.o2tw.core.viewmodels.MessageViewModel;
import cz.o2.o2tw.profile.ProfileMenuFragment;
import cz.o2.o2tw.utils.MarginDividerDecoration;
import cz.o2.o2tw.views.PlaceholderView;
import cz.o2.o2tw.views.RecyclerViewWithEmpty;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MyMessagesFragment extends ProfileMenuFragment {
    /**
     * Static factory holder; newInstance attaches an empty arguments bundle to each fragment.
     */
    public static final MyMessagesFragmentFactory Companion = new MyMessagesFragmentFactory(null);
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private MessageAdapter mMessageListAdapter;
    /**
     * Set in onCreate, so it is ready before observeMessages and onDestroyView use it.
     */
    private MessageViewModel mViewModel;
    /**
     * Created lazily by findCachedView and emptied by releaseViews.
     */
    private HashMap viewCache;
    /**
     * Created with the fragment; getListener returns it in place of the base class listener.
     */
    private Listener listener = new MessagesListener(this);

    public static final class MyMessagesFragmentFactory {
        private MyMessagesFragmentFactory() {
        }

        public MyMessagesFragmentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Fragment newInstance() {
            Fragment fragment = new MyMessagesFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }

    // Lets MessagesListener reach the base class listener.
    public static final Listener getSuperListener(MyMessagesFragment fragment) {
        // Bridge for MessagesListener. getBaseListener calls super.getListener, so forwarding does
        // not loop back into MessagesListener.
        return fragment.getBaseListener();
    }

    private final void onMessageClicked(MessageItem item) {
    }

    /**
     * Static bridge that lets MessageClickFunction reach the private click handler.
     */
    public static final void handleMessageClick(MyMessagesFragment fragment, MessageItem item) {
        fragment.onMessageClicked(item);
    }

    /**
     * Throws if onViewCreated has not yet created the adapter.
     */
    public static final MessageAdapter getMessageListAdapter(MyMessagesFragment fragment) {
        MessageAdapter messageAdapter = fragment.mMessageListAdapter;
        if (messageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMessageListAdapter");
        }
        return messageAdapter;
    }

    private final void observeMessages() {
        MessageViewModel messageViewModel = this.mViewModel;
        if (messageViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }
        // The fragment is the lifecycle owner. onDestroyView removes these observers, so
        // recreating the view does not stack duplicate observers.
        messageViewModel.getMessages().observe(this, new MessagesObserver(this));
    }

    /**
     * Returns the cached view for an id and looks it up in the current root view on first use. It
     * returns null while the fragment has no view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View it = getView();
            if (it != null) {
                view = it.findViewById(id);
                // A failed lookup stores null, so the next call for that id searches again.
                this.viewCache.put(Integer.valueOf(id), view);
            } else {
                // Nothing is cached while there is no view.
                return null;
            }
        }
        return view;
    }

    @Override
    public void releaseViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public Listener getListener() {
        // Returns MessagesListener instead of the base class listener.
        return this.listener;
    }

    @Override
    protected String getScreenTitleOrNull() {
        return L.getString("profile.my.messages");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        ViewModel viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…ageViewModel::class.java)");
        // The view model is obtained in onCreate and tied to the fragment, so it survives view
        // recreation.
        this.mViewModel = (MessageViewModel) viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageAdapter messageAdapter = this.mMessageListAdapter;
        if (messageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMessageListAdapter");
        }
        // Clears the callback so the adapter stops calling into this fragment after the view is
        // gone.
        messageAdapter.setItemClickCallback(null);
        MessageViewModel messageViewModel = this.mViewModel;
        if (messageViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }
        // Removes this owner's observers; observeMessages adds a new one when the view is
        // recreated.
        messageViewModel.getMessages().removeObservers(this);
        // The cached views belong to the destroyed hierarchy, so they are dropped.
        releaseViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both views come from findCachedView, so the inflated layout must contain these ids.
        RecyclerViewWithEmpty recyclerViewWithEmpty = (RecyclerViewWithEmpty) findCachedView(ResourceIds.recyclerView);
        PlaceholderView placeholderView = (PlaceholderView) findCachedView(ResourceIds.placeholder_empty_view);
        Intrinsics.checkExpressionValueIsNotNull(placeholderView, "placeholder_empty_view");
        recyclerViewWithEmpty.setEmptyView(placeholderView);
        // The divider is added only when the drawable resolves; otherwise the list has no divider.
        Drawable drawable = ContextCompat.getDrawable(recyclerViewWithEmpty.getContext(), R.drawable.divider_default);
        if (drawable != null) {
            Context context = recyclerViewWithEmpty.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            Intrinsics.checkExpressionValueIsNotNull(drawable, "it");
            recyclerViewWithEmpty.addItemDecoration(new MarginDividerDecoration(context, 1, drawable));
        }
        // A new adapter is created each time the view is created, and onDestroyView detached the
        // old one.
        this.mMessageListAdapter = new MessageAdapter();
        MessageAdapter messageAdapter = this.mMessageListAdapter;
        if (messageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMessageListAdapter");
        }
        // Item clicks go through MessageClickFunction and handleMessageClick to onMessageClicked.
        messageAdapter.setItemClickCallback(new MessageClickFunction(this));
        MessageAdapter messageAdapter2 = this.mMessageListAdapter;
        if (messageAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMessageListAdapter");
        }
        recyclerViewWithEmpty.setAdapter(messageAdapter2);
        // Observing starts only after the adapter is set, so MessagesObserver always finds one.
        observeMessages();
    }

    /**
     * Exposes the base class listener, which the getListener override otherwise hides.
     */
    private Listener getBaseListener() {
        return super.getListener();
    }
}
