/*
 * Supplies a channel list as lazily created LiveData, plus a click listener, for a channel grid
 * backed by a ChannelsWithLiveViewModel. The controller is built either by initSearch from a
 * search query or by initController from the app database, and whichever runs last replaces the
 * other. One of them must run before getController is used, which otherwise throws
 * UninitializedPropertyAccessException.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.view.View;

import cz.o2.o2tw.carousel.ChannelsWithLiveViewModel;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.ChannelWithLive;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.common.SingletonHolder;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ChannelGridViewModel extends AndroidViewModel {
    static final KProperty[] delegates;
    private final Lazy channelListDelegate;
    private final View.OnClickListener clickListener;
    /**
     * Null until initSearch or initController assigns it.
     */
    private ChannelsWithLiveViewModel controller;

    /**
     * Lazy caches the first LiveData, so callers keep the LiveData made at the first call even if
     * the controller is replaced afterwards.
     */
    public final LiveData<Resource<List<ChannelWithLive>>> getChannelListData() {
        Lazy lazyValue = this.channelListDelegate;
        KProperty propertyRef = delegates[0];
        return (LiveData) lazyValue.getValue();
    }

    /**
     * Builds the controller from the query string alone, with no database argument; searchQuery
     * must not be null.
     */
    public final void initSearch(String searchQuery) {
        Intrinsics.checkParameterIsNotNull(searchQuery, "searchQuery");
        this.controller = new ChannelsWithLiveViewModel(searchQuery);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Builds the controller from the database obtained through AppDatabase.Companion with the
     * application context.
     */
    public final void initController() {
        SingletonHolder singletonHolder = AppDatabase.Companion;
        Application application = getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
        this.controller = new ChannelsWithLiveViewModel((AppDatabase) singletonHolder.getInstance(application));
    }

    public ChannelGridViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.channelListDelegate = LazyKt.lazy(new ChannelGridLiveDataSupplier(this));
        this.clickListener = new ChannelGridRefreshListener(this);
    }

    // Metadata of the lazily delegated property.
    static {
        KProperty[] refArr = new KProperty[1];
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelGridViewModel.class), "channelListData", "getChannelListData()Landroid/arch/lifecycle/LiveData;");
        Reflection.property1(propertyReference);
        refArr[0] = propertyReference;
        delegates = refArr;
    }

    /**
     * Static reader of the private controller; it throws with message mController while neither
     * init method has run.
     */
    public static final ChannelsWithLiveViewModel getController(ChannelGridViewModel receiver) {
        ChannelsWithLiveViewModel channelsWithLiveViewModel = receiver.controller;
        if (channelsWithLiveViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
        }
        return channelsWithLiveViewModel;
    }
}
