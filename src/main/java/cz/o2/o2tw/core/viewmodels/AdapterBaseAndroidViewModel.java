/*
 * View model base that gives each instance its own string-keyed map of Parcelable values, kept in
 * insertion order by LinkedHashMap. getParcelables returns the map itself, so callers can read and
 * change it directly.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdapterBaseAndroidViewModel extends BaseAndroidViewModel {
    private final Map<String, Parcelable> parcelables = new LinkedHashMap();

    public AdapterBaseAndroidViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
    }

    public final Map<String, Parcelable> getParcelables() {
        return this.parcelables;
    }
}
