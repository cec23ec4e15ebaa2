/*
 * Base view model for program detail screens: it exposes several lazily built LiveData streams, a
 * one-shot void event, an ApiException event and a shared click listener, and passes lifecycle
 * steps to a BaseRecordingsViewModel controller. Subclasses supply the controller through
 * setController and implement loadContent, safeRemoveRecording and undoRemoveRecording. The
 * controller has no value after construction. setController must therefore run before
 * attachController, detachController, getController or onPause, each of which otherwise throws
 * UninitializedPropertyAccessException with message mController. Each LiveData getter runs its
 * provider only on the first call and returns that same cached object afterwards.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import cz.o2.o2tw.programguide.BaseRecordingsViewModel;
import cz.o2.o2tw.text.DateFormatsKt;
import cz.o2.o2tw.core.models.unity.ChannelWithProgram;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.common.SingleLiveEvent;
import cz.o2.o2tw.core.viewmodels.BaseAndroidViewModel;

import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class AbstractProgramDetailViewModel extends BaseAndroidViewModel {
    static final KProperty[] delegates;
    /**
     * Set only through setController or directly by subclasses; it is null after construction, and
     * every read in this class checks it before use.
     */
    protected BaseRecordingsViewModel controller;
    /**
     * Fetched once in the constructor; only addRecording uses it.
     */
    private final FirebaseAnalytics analytics;
    /**
     * Each Lazy below wraps a provider built with this view model; LazyKt.lazy runs it on the
     * first getValue and keeps that result, so a provider that reads the controller needs
     * setController to have run before its getter is first called.
     */
    private final Lazy groupedProgramsDelegate;
    private final Lazy relatedProgramsDelegate;
    private final Lazy dimensionProgramsDelegate;
    private final Lazy recordingButtonEnableDelegate;
    /**
     * Created eagerly, unlike the other streams, so getVoidEventSource returns the same non-null
     * instance from construction on.
     */
    private final SingleLiveEvent<Void> voidEvent;
    private final Lazy apiExceptionDelegate;
    private final View.OnClickListener clickListener;

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public abstract void loadContent();

    public abstract void safeRemoveRecording();

    public abstract void undoRemoveRecording();

    public final SingleLiveEvent<Void> getVoidEventSource() {
        return this.voidEvent;
    }

    /**
     * Registers the controller's receiver with the given context; pair each call with
     * detachController on the same context so the registration is undone.
     */
    public final void attachController(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        BaseRecordingsViewModel baseRecordingsViewModel = this.controller;
        if (baseRecordingsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
        }
        baseRecordingsViewModel.registerReceiver(context);
    }

    /**
     * Counterpart of attachController: unregisters the controller's receiver from the context
     * passed in.
     */
    public final void detachController(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        BaseRecordingsViewModel baseRecordingsViewModel = this.controller;
        if (baseRecordingsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
        }
        baseRecordingsViewModel.unregisterReceiver(context);
    }

    @Override
    protected void onPause() {
        BaseRecordingsViewModel baseRecordingsViewModel = this.controller;
        if (baseRecordingsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
        }
        baseRecordingsViewModel.refreshPvr();
    }

    @CallSuper
    public void addRecording() {
        this.analytics.setUserProperty("use_reminder", DateFormatsKt.formatUserProperties(new Date()));
    }

    /**
     * Returns the controller, or throws UninitializedPropertyAccessException with message
     * mController when setController has not run.
     */
    protected final BaseRecordingsViewModel getController() {
        BaseRecordingsViewModel baseRecordingsViewModel = this.controller;
        if (baseRecordingsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
        }
        return baseRecordingsViewModel;
    }

    /**
     * Rejects null through the Kotlin parameter check; a later call replaces the controller that
     * attach, detach and onPause use.
     */
    protected final void setController(BaseRecordingsViewModel controller) {
        Intrinsics.checkParameterIsNotNull(controller, "<set-?>");
        this.controller = controller;
    }

    /**
     * Returns the LiveData that the lazy delegate produced on first access; later calls get the
     * same object even if the controller has been replaced since.
     */
    public final LiveData<Resource<List<ChannelWithProgram>>> getGroupedProgramsData() {
        Lazy lazyValue = this.groupedProgramsDelegate;
        KProperty propertyRef = delegates[0];
        return (LiveData) lazyValue.getValue();
    }

    public final LiveData<Resource<List<Program>>> getRelatedProgramsData() {
        Lazy lazyValue = this.relatedProgramsDelegate;
        KProperty propertyRef = delegates[1];
        return (LiveData) lazyValue.getValue();
    }

    public final LiveData<Resource<List<Program>>> getDimensionProgramsData() {
        Lazy lazyValue = this.dimensionProgramsDelegate;
        KProperty propertyRef = delegates[2];
        return (LiveData) lazyValue.getValue();
    }

    public final LiveData<Boolean> getRecordingButtonEnableData() {
        Lazy lazyValue = this.recordingButtonEnableDelegate;
        KProperty propertyRef = delegates[3];
        return (LiveData) lazyValue.getValue();
    }

    /**
     * Built lazily like the other streams, but cast to SingleLiveEvent rather than plain LiveData.
     */
    public final SingleLiveEvent<ApiException> getApiExceptionData() {
        Lazy lazyValue = this.apiExceptionDelegate;
        KProperty propertyRef = delegates[4];
        return (SingleLiveEvent) lazyValue.getValue();
    }

    /**
     * Wires up analytics, the five lazy delegates, the void event and the click listener, and
     * leaves the controller for the subclass to set.
     */
    public AbstractProgramDetailViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(application);
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAnalytics.getInstance(application)");
        this.analytics = instance;
        this.groupedProgramsDelegate = LazyKt.lazy(new ChannelsWithProgramProvider(this));
        this.relatedProgramsDelegate = LazyKt.lazy(new FutureProgramsProvider(this));
        this.dimensionProgramsDelegate = LazyKt.lazy(new AvailableProgramsProvider(this));
        this.recordingButtonEnableDelegate = LazyKt.lazy(new BooleanDataProvider(this));
        this.voidEvent = new SingleLiveEvent<>();
        this.apiExceptionDelegate = LazyKt.lazy(new ApiExceptionDataProvider(this));
        this.clickListener = new ProgramDetailClickListener(this);
    }

    // Metadata of the lazily delegated properties, in declaration order.
    static {
        // Five entries, one per lazy getter, at indexes 0 to 4 in the order the getters read them.
        KProperty[] refArr = new KProperty[5];
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AbstractProgramDetailViewModel.class), "groupedProgramsData", "getGroupedProgramsData()Landroid/arch/lifecycle/LiveData;");
        Reflection.property1(propertyReference);
        refArr[0] = propertyReference;
        propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AbstractProgramDetailViewModel.class), "relatedProgramsData", "getRelatedProgramsData()Landroid/arch/lifecycle/LiveData;");
        Reflection.property1(propertyReference);
        refArr[1] = propertyReference;
        propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AbstractProgramDetailViewModel.class), "dimensionProgramsData", "getDimensionProgramsData()Landroid/arch/lifecycle/LiveData;");
        Reflection.property1(propertyReference);
        refArr[2] = propertyReference;
        propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AbstractProgramDetailViewModel.class), "recordingButtonEnableData", "getRecordingButtonEnableData()Landroid/arch/lifecycle/LiveData;");
        Reflection.property1(propertyReference);
        refArr[3] = propertyReference;
        propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AbstractProgramDetailViewModel.class), "apiExceptionData", "getApiExceptionData()Lcz/o2/o2tw/core/utils/SingleLiveEvent;");
        Reflection.property1(propertyReference);
        refArr[4] = propertyReference;
        delegates = refArr;
    }
}
