/*
 * A header row built from a name alone: mask 10 (bits 2 and 8) nulls id and clears selected,
 * keeping type HEADER.
 */
package cz.o2.o2tw.core.models.view.remote;

import android.support.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class HeaderRemoteDevice extends RemoteDevice {
    public HeaderRemoteDevice(String name) {
        super(name, null, RemoteDeviceViewType.HEADER, false, 10, null);
        Intrinsics.checkParameterIsNotNull(name, "name");
    }
}
