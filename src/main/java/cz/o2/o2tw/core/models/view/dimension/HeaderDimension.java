/*
 * A header row built from a name alone: mask 10 (bits 2 and 8) nulls id and clears selected,
 * keeping type HEADER.
 */
package cz.o2.o2tw.core.models.view.dimension;

import android.support.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class HeaderDimension extends Dimension {
    public HeaderDimension(String name) {
        super(name, null, DimensionViewType.HEADER, false, 10, null);
        Intrinsics.checkParameterIsNotNull(name, "name");
    }
}
