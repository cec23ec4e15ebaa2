/*
 * Orders media routes by name for the sorted route list. compareValues treats a null name as
 * smaller than any non-null name, so unnamed routes sort first. Names are compared in String's
 * natural order, which is case-sensitive.
 */
package cz.o2.o2tw.cast;

import android.support.v7.media.MediaRouter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RouteNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        MediaRouter.RouteInfo routeInfo = (MediaRouter.RouteInfo) t;
        Intrinsics.checkExpressionValueIsNotNull((Object) routeInfo, "it");
        String name = routeInfo.getName();
        MediaRouter.RouteInfo routeInfo2 = (MediaRouter.RouteInfo) t2;
        Intrinsics.checkExpressionValueIsNotNull((Object) routeInfo2, "it");
        return ComparisonsKt.compareValues(name, routeInfo2.getName());
    }
}
