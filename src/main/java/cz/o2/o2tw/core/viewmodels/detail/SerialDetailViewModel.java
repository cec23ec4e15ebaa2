/*
 * Backs a series detail screen with two controllers that loadSerial creates for the same diId: an
 * EpgViewModel and a CarouselListViewModel of the SERIES_SEASON list type. Series, broadcasting
 * channels and season carousels are exposed as LiveData built lazily by suppliers that receive
 * this view model. On pause and on every login state change the EPG controller reloads its sources
 * and then refreshes PVR data, so loadSerial must run before either event or
 * UninitializedPropertyAccessException is thrown.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.view.View;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.programguide.EpgViewModel;
import cz.o2.o2tw.carousel2.CarouselListViewModel.CarouselListType;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.Channel;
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

public final class SerialDetailViewModel extends AdapterBaseAndroidViewModel {
    private final Lazy serialData$delegate;
    private final Lazy broadcastedChannelsData$delegate;
    private final Lazy seriesSeasonCarousels$delegate;
    /**
     * Null until loadSerial; read only through the static accessor, which throws naming
     * mCarouselController.
     */
    private CarouselListViewModel carouselController;
    /**
     * Null until loadSerial; reloadSeries and the static accessor both check it before use.
     */
    private EpgViewModel controller;
    private final View.OnClickListener clickListener;

    /**
     * Reloads sources before refreshing PVR; the field is read again between the two steps, so
     * each step goes to whatever controller is current at that moment.
     */
    private void reloadSeries() {
        EpgViewModel controller = this.controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        } else {
            controller.reloadSources();
            controller = this.controller;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mController");
                throw null;
            } else {
                controller.refreshPvr();
            }
        }
    }

    /**
     * Entries 0 to 2 match the serial, channel and season carousel getters in that order.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SerialDetailViewModel.class),
                    "serialData", "getSerialData()Landroid/arch/lifecycle/LiveData;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SerialDetailViewModel.class),
                    "broadcastedChannelsData", "getBroadcastedChannelsData()Landroid/arch/lifecycle/LiveData;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SerialDetailViewModel.class),
                    "seriesSeasonCarousels", "getSeriesSeasonCarousels()Landroid/arch/lifecycle/LiveData;"))};

    /**
     * Kotlin lazy calls the supplier on first access only and returns the cached LiveData on every
     * later call.
     */
    public final LiveData<Resource<Program>> getSerialData() {
        Lazy delegate = this.serialData$delegate;
        KProperty property = delegatedProperties[0];
        return (LiveData) delegate.getValue();
    }

    public final LiveData<Resource<List<Channel>>> getBroadcastedChannelsData() {
        Lazy delegate = this.broadcastedChannelsData$delegate;
        KProperty property = delegatedProperties[1];
        return (LiveData) delegate.getValue();
    }

    public final LiveData<Resource<List<Carousel>>> getSeriesSeasonCarousels() {
        Lazy delegate = this.seriesSeasonCarousels$delegate;
        KProperty property = delegatedProperties[2];
        return (LiveData) delegate.getValue();
    }

    /**
     * Looks up the database twice from the same holder and application; both controllers get the
     * same diId, and the carousel list type is passed as the string value of SERIES_SEASON.
     */
    public final void loadSerial(long diId) {
        SingletonHolder holder = AppDatabase.Companion;
        Application application = this.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
        AppDatabase database = (AppDatabase) holder.getInstance(application);
        this.controller = new EpgViewModel(database, diId);
        holder = AppDatabase.Companion;
        application = this.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
        database = (AppDatabase) holder.getInstance(application);
        String type = CarouselListType.SERIES_SEASON.getValue();
        this.carouselController = new CarouselListViewModel(database, type, diId);
    }

    /**
     * Reloads on any login state change, whatever the value of loggedIn.
     */
    @Override
    protected void onLoginStateChanged(boolean loggedIn) {
        this.reloadSeries();
    }

    /**
     * Pause triggers the same reload as a login change, so a pause before loadSerial throws
     * through reloadSeries.
     */
    @Override
    protected void onPause() {
        this.reloadSeries();
    }

    public SerialDetailViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.serialData$delegate = LazyKt.lazy(new SerialProgramLiveDataProvider(this));
        this.broadcastedChannelsData$delegate = LazyKt.lazy(new SerialChannelsLiveDataProvider(this));
        this.seriesSeasonCarousels$delegate = LazyKt.lazy(new SerialCarouselLiveDataProvider(this));
        this.clickListener = new SerialDetailClickListener(this);
    }

    /**
     * Static accessor that throws UninitializedPropertyAccessException naming mCarouselController
     * when loadSerial has not run.
     */
    public static final CarouselListViewModel getCarouselController(SerialDetailViewModel model) {
        CarouselListViewModel carouselController = model.carouselController;
        if (carouselController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCarouselController");
            throw null;
        }
        return carouselController;
    }

    public static final EpgViewModel getController(SerialDetailViewModel model) {
        EpgViewModel controller = model.controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
        return controller;
    }
}
