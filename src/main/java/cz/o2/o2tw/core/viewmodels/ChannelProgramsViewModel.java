/*
 * Holds one channel's program schedule for a chosen date. load stores the date, then builds and
 * starts a ChannelProgramsViewModel2 for the channel over a time range that begins at that date.
 * The programs LiveData and the channel LiveData are each created on first access by an
 * initializer object that receives this view model. Both are then kept for the life of the view
 * model. A loaded flag is kept for callers to set and read.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.carousel.ChannelProgramsViewModel2;
import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ChannelProgramsViewModel extends AndroidViewModel {
    /**
     * Property metadata for the two lazy properties: index 0 is programsData and index 1 is
     * channelData. The getters fetch their entry but return only the Lazy value.
     */
    static final KProperty[] $$delegatedProperties;
    /**
     * Created on the first getChannelData call and cached afterwards, so a later load does not
     * rebuild it.
     */
    private final Lazy channelLazy = LazyKt.lazy(new ChannelDataInitializer(this));
    /**
     * Null until the first load, and replaced by each later load.
     */
    private ChannelProgramsViewModel2 controller;
    /**
     * Changed only by setLoaded; load does not touch it.
     */
    private boolean loaded;
    private final Lazy programsLazy = LazyKt.lazy(new ProgramsDataInitializer(this));
    /**
     * Null until load runs, then the last date passed to load.
     */
    private Date selectedDate;

    static {
        PropertyReference1Impl programsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelProgramsViewModel.class), "programsData", "getProgramsData()Landroid/arch/lifecycle/LiveData;");
        Reflection.property1(programsProperty);
        PropertyReference1Impl channelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelProgramsViewModel.class), "channelData", "getChannelData()Landroid/arch/lifecycle/MutableLiveData;");
        Reflection.property1(channelProperty);
        $$delegatedProperties = new KProperty[]{programsProperty, channelProperty};
    }

    public ChannelProgramsViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
    }

    /**
     * Before load has run, this never returns normally: it calls
     * Intrinsics.throwUninitializedPropertyAccessException and then throws a NullPointerException
     * from throw null.
     */
    public static final ChannelProgramsViewModel2 access$getController$p(ChannelProgramsViewModel channelProgramsViewModel) {
        ChannelProgramsViewModel2 channelProgramsController = channelProgramsViewModel.controller;
        if (channelProgramsController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
        return channelProgramsController;
    }

    public final MutableLiveData<Channel> getChannelData() {
        Lazy lazy = this.channelLazy;
        KProperty property = $$delegatedProperties[1];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * The new controller is assigned only after its load returns. If construction or load throws,
     * the previous controller stays in place.
     */
    public final void load(String channelKey, Date selectedDate) {
        Intrinsics.checkParameterIsNotNull(channelKey, "channelKey");
        Intrinsics.checkParameterIsNotNull(selectedDate, "selectedDate");
        this.selectedDate = selectedDate;
        Application application = getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
        long time = selectedDate.getTime();
        // The end of the range is the date shifted by DateFormatsKt.withIncremented. Both ends are
        // epoch milliseconds from Date.getTime.
        long endTime = DateFormatsKt.withIncremented(selectedDate, 11, 34).getTime();
        ChannelProgramsViewModel2 channelProgramsController = new ChannelProgramsViewModel2(application, channelKey, time, endTime);
        channelProgramsController.load();
        this.controller = channelProgramsController;
    }

    public final void setLoaded(boolean z) {
        this.loaded = z;
    }

    /**
     * Created on first call by ProgramsDataInitializer and then cached, so loading another date
     * does not give a new LiveData object.
     */
    public final LiveData<List<Program>> getProgramsData() {
        Lazy lazy = this.programsLazy;
        KProperty property = $$delegatedProperties[0];
        return (LiveData) lazy.getValue();
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final Date getSelectedDate() {
        return this.selectedDate;
    }
}
