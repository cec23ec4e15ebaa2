/*
 * Holds a content history list for a grid screen. The constructor builds a ContentHistoryViewModel
 * from the app database and takes the LiveData from its getHistory once. Each pause asks that
 * controller to refresh, and a click listener is created with this view model. Because the
 * controller is final and set in the constructor, no init call is needed before use.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.view.View;

import cz.o2.o2tw.carousel.ContentHistoryViewModel;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.nangu.ContentHistory;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.viewmodels.BaseAndroidViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryGridViewModel extends BaseAndroidViewModel {
    private final LiveData<Resource<List<ContentHistory>>> historyData;
    private final ContentHistoryViewModel controller;
    private final View.OnClickListener clickListener;

    @Override
    protected void onPause() {
        this.controller.refresh();
    }

    public final LiveData<Resource<List<ContentHistory>>> getHistoryData() {
        return this.historyData;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public HistoryGridViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        SingletonHolder singletonHolder = AppDatabase.Companion;
        Application application2 = getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application2, "getApplication()");
        this.controller = new ContentHistoryViewModel((AppDatabase) singletonHolder.getInstance(application2));
        // Read once here; getHistoryData returns this same object for the life of the view model.
        this.historyData = this.controller.getHistory();
        this.clickListener = new HistoryGridRefreshListener(this);
    }

    /**
     * Needs no uninitialized check, because the constructor always assigns controller.
     */
    public static final ContentHistoryViewModel getController(HistoryGridViewModel receiver) {
        return receiver.controller;
    }
}
