/*
 * One row of a list that mixes header and item rows: a required name, an optional id, a view type
 * and a mutable selection flag. The view type's integer tells the two kinds of row apart.
 * Subclasses pass a mask to the defaulting constructor to choose which fields take their defaults.
 */
package cz.o2.o2tw.core.models.view.dimension;

import android.support.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class Dimension {
    /**
     * Each constant carries a fixed int, HEADER 0 and ITEM 1, which getViewType returns.
     */
    public enum DimensionViewType {
        HEADER(0),
        ITEM(1);

        private final int viewType;

        DimensionViewType(int viewType) {
            this.viewType = viewType;
        }

        public final int getViewType() {
            return viewType;
        }
    }

    private final String id;
    private final String name;
    private final DimensionViewType type;
    private boolean selected;

    public Dimension(String name, String id, DimensionViewType type, boolean selected) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.name = name;
        this.id = id;
        this.type = type;
        this.selected = selected;
    }

    // Bits set in mask replace id, type and selected with their default values.
    public Dimension(String name, String id, DimensionViewType type, boolean selected, int mask, DefaultConstructorMarker marker) {
        // Bit 2 nulls id, bit 4 sets ITEM and bit 8 clears selected; name has no bit and always
        // passes through, and the marker is ignored.
        this(name, (mask & 2) != 0 ? null : id, (mask & 4) != 0 ? DimensionViewType.ITEM : type, (mask & 8) != 0 ? false : selected);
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

    public final DimensionViewType getType() {
        return this.type;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
