/*
 * An ITEM row with a name and no id: mask 10 nulls id and clears selected, while ITEM is passed
 * directly.
 */
package cz.o2.o2tw.core.models.view.remote;

import android.support.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class NoRemoteDevice extends RemoteDevice {
    public NoRemoteDevice(String name) {
        super(name, null, RemoteDeviceViewType.ITEM, false, 10, null);
        Intrinsics.checkParameterIsNotNull(name, "name");
    }
}
