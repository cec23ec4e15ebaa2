/*
 * Backs a program grid whose ProgramsProvider is picked by the last load call: a
 * ChannelProgramsProvider for one channel id, or a CarouselViewModel for a carousel or a search
 * query. Available and future program lists are LiveData built lazily by two suppliers given this
 * view model. refresh forwards to the provider and onPause calls refresh, so a load or search must
 * happen before the view model pauses or UninitializedPropertyAccessException is thrown.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.carousel.CarouselViewModel;
import cz.o2.o2tw.core.controllers.ChannelProgramsProvider;
import cz.o2.o2tw.carousel.ProgramsProvider;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.viewmodels.AdapterBaseAndroidViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ProgramGridViewModel extends AdapterBaseAndroidViewModel {
    private final Lazy availableProgramsData$delegate;
    private final Lazy futureProgramsData$delegate;
    /**
     * Null until a load or search call; each call swaps in a new provider built with a fresh
     * database lookup.
     */
    private ProgramsProvider controller;

    /**
     * Entry 0 is for the available programs getter and entry 1 for the future programs getter.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProgramGridViewModel.class),
                    "availableProgramsData", "getAvailableProgramsData()Landroid/arch/lifecycle/LiveData;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProgramGridViewModel.class),
                    "futureProgramsData", "getFutureProgramsData()Landroid/arch/lifecycle/LiveData;"))};

    /**
     * The supplier runs once on the first call; the cached LiveData is returned afterwards even if
     * a later load call replaces the provider.
     */
    public final LiveData<Resource<List<Program>>> getAvailableProgramsData() {
        Lazy delegate = this.availableProgramsData$delegate;
        KProperty property = delegatedProperties[0];
        return (LiveData) delegate.getValue();
    }

    public final LiveData<Resource<List<Program>>> getFutureProgramsData() {
        Lazy delegate = this.futureProgramsData$delegate;
        KProperty property = delegatedProperties[1];
        return (LiveData) delegate.getValue();
    }

    /**
     * The database comes from the AppDatabase.Companion holder for this application; a null
     * getApplication result fails the not-null check first.
     */
    public final void loadProgramsByChannel(long channelId) {
        SingletonHolder holder = AppDatabase.Companion;
        Application application = this.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
        AppDatabase database = (AppDatabase) holder.getInstance(application);
        this.controller = new ChannelProgramsProvider(database, channelId);
    }

    public final void loadCarousel(Carousel carousel) {
        Intrinsics.checkParameterIsNotNull(carousel, "carousel");
        SingletonHolder holder = AppDatabase.Companion;
        Application application = this.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
        AppDatabase database = (AppDatabase) holder.getInstance(application);
        // Passes a null search query, whereas searchPrograms passes a null carousel and the query;
        // the same CarouselViewModel type serves both.
        this.controller = new CarouselViewModel(database, carousel, (String) null);
    }

    public final void searchPrograms(String searchQuery) {
        Intrinsics.checkParameterIsNotNull(searchQuery, "searchQuery");
        SingletonHolder holder = AppDatabase.Companion;
        Application application = this.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
        AppDatabase database = (AppDatabase) holder.getInstance(application);
        this.controller = new CarouselViewModel(database, (Carousel) null, searchQuery);
    }

    /**
     * Delegates to the current provider's refresh; with no provider yet it throws
     * UninitializedPropertyAccessException naming mController.
     */
    public final void refresh() {
        ProgramsProvider controller = this.controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        } else {
            controller.refresh();
        }
    }

    /**
     * Refreshing on pause needs a provider to be set, so pausing before any load call throws
     * through refresh.
     */
    @Override
    protected void onPause() {
        this.refresh();
    }

    public ProgramGridViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.availableProgramsData$delegate = LazyKt.lazy(new ProgramGridListProvider(this));
        this.futureProgramsData$delegate = LazyKt.lazy(new ProgramGridItemsProvider(this));
    }

    /**
     * Static accessor with the same uninitialized check, for code holding only the view model.
     */
    public static final ProgramsProvider getController(ProgramGridViewModel model) {
        ProgramsProvider controller = model.controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
        return controller;
    }
}
