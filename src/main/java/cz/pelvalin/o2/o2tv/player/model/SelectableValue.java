/*
 * Pairs a value, such as a bitrate or a Locale, with a mutable selected flag; equality and hash
 * cover both, so toggling selected changes both.
 */
package cz.pelvalin.o2.o2tv.player.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectableValue<TYPE> {

    private final TYPE value;

    private boolean selected;

    /**
     * Bitrates are usually kept in BPS
     *
     * @param value   bitrate in BPS or language
     */
    public SelectableValue(TYPE value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }

    public SelectableValue(Object value, boolean selected, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 forces selected to false; every caller in the track code passes 2, so those
        // entries start unselected.
        this((TYPE) value, (mask & 2) != 0 ? false : selected);
    }

    public final TYPE getValue() {
        return this.value;
    }

    public final void setSelected(boolean value) {
        this.selected = value;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SelectableValue)) {
            return false;
        } else {
            SelectableValue that = (SelectableValue) other;
            // Values must be equal, via null-tolerant areEqual, before selected is compared;
            // differing values give false at once.
            return Intrinsics.areEqual(this.value, that.value) ^ true ? false : this.selected == that.selected;
        }
    }

    public int hashCode() {
        Object value = this.value;
        // Example: value hash 7 and selected true give 7 * 31 + 1 = 218; a null value counts as 0.
        int result = (value != null ? value.hashCode() : 0) * 31 + (this.selected ? 1 : 0);
        return result;
    }

    @NotNull
    public String toString() {
        return "SelectableValue(value=" + this.value + ", isSelected=" + this.selected + ")";
    }
}
