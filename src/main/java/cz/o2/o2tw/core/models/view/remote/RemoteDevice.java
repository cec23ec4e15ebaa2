/*
 * One row of a device list: a required name, an optional id, a view type and a mutable selection
 * flag. The type's integer tells the rows apart. Headers, devices and id-less items all share this
 * one shape, and subclasses pick their defaults through the mask constructor.
 */
package cz.o2.o2tw.core.models.view.remote;

import android.support.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class RemoteDevice {
    /**
     * Each constant maps to a distinct int, HEADER 0, ITEM 1 and OFF 2, which getViewType returns.
     */
    public enum RemoteDeviceViewType {
        HEADER(0),
        ITEM(1),
        OFF(2);

        private final int viewType;

        RemoteDeviceViewType(int viewType) {
            this.viewType = viewType;
        }

        public final int getViewType() {
            return viewType;
        }
    }

    private final String id;
    private final String name;
    private final RemoteDeviceViewType type;
    private boolean selected;

    public RemoteDevice(String name, String id, RemoteDeviceViewType type, boolean selected) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.name = name;
        this.id = id;
        this.type = type;
        this.selected = selected;
    }

    // Bits set in mask replace id, type and selected with their default values.
    public RemoteDevice(String name, String id, RemoteDeviceViewType type, boolean selected, int mask, DefaultConstructorMarker marker) {
        // Bit 2 nulls id, bit 4 picks ITEM and bit 8 clears selected; name is never defaulted and
        // the marker is ignored. For example, mask 12 keeps the id but forces ITEM and false.
        this(name, (mask & 2) != 0 ? null : id, (mask & 4) != 0 ? RemoteDeviceViewType.ITEM : type, (mask & 8) != 0 ? false : selected);
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final RemoteDeviceViewType getType() {
        return this.type;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
