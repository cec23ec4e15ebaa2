/*
 * Exposes channels with their programs as lazily created LiveData, with a click listener, backed
 * by a ChannelsWithProgramViewModel. initController(dateMillis) builds that controller from the
 * app database and the given time in milliseconds. It must run before getController, which
 * otherwise throws UninitializedPropertyAccessException. A second initController call replaces the
 * controller but not a LiveData the lazy delegate has already produced.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.view.View;

import cz.o2.o2tw.programguide.ChannelsWithProgramViewModel;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.ChannelWithProgram;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.common.SingletonHolder;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GroupedProgramsViewModel extends AndroidViewModel {
    static final KProperty[] delegates;
    private final Lazy groupedProgramsDelegate;
    private final View.OnClickListener clickListener;
    /**
     * Null until initController runs.
     */
    private ChannelsWithProgramViewModel controller;

    public final LiveData<Resource<List<ChannelWithProgram>>> getGroupedProgramsData() {
        Lazy lazyValue = this.groupedProgramsDelegate;
        KProperty propertyRef = delegates[0];
        return (LiveData) lazyValue.getValue();
    }

    /**
     * dateMillis is passed on unchanged; this class does no range or sign check on it.
     */
    public final void initController(long dateMillis) {
        SingletonHolder singletonHolder = AppDatabase.Companion;
        Application application = getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
        this.controller = new ChannelsWithProgramViewModel((AppDatabase) singletonHolder.getInstance(application), dateMillis);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public GroupedProgramsViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.groupedProgramsDelegate = LazyKt.lazy(new GroupedProgramsLiveDataSupplier(this));
        // The listener holds this view model rather than a controller, since no controller exists
        // yet at construction.
        this.clickListener = new GroupedProgramsRefreshListener(this);
    }

    // Metadata of the lazily delegated property.
    static {
        KProperty[] refArr = new KProperty[1];
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupedProgramsViewModel.class), "groupedProgramsData", "getGroupedProgramsData()Landroid/arch/lifecycle/LiveData;");
        Reflection.property1(propertyReference);
        refArr[0] = propertyReference;
        delegates = refArr;
    }

    /**
     * Static reader of the private controller; it throws with message mController until
     * initController has run.
     */
    public static final ChannelsWithProgramViewModel getController(GroupedProgramsViewModel receiver) {
        ChannelsWithProgramViewModel channelsWithProgramViewModel = receiver.controller;
        if (channelsWithProgramViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
        }
        return channelsWithProgramViewModel;
    }
}
