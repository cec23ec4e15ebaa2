/*
 * A device row with a name and an id: mask 12 (bits 4 and 8) turns the null type into ITEM and
 * clears selected, keeping the id.
 */
package cz.o2.o2tw.core.models.view.remote;

import android.support.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ChromecastDevice extends RemoteDevice {
    public ChromecastDevice(String name, String id) {
        super(name, id, null, false, 12, null);
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(id, "id");
    }
}
