/*
 * Holds a table from each SectionType ordinal to a case number from 1 to 5 for the five section
 * types filled in below.
 */
package cz.o2.o2tw.search;

import cz.o2.o2tw.core.models.unity.SectionType;

public final class DisplayTypeSwitchMap {
    /**
     * Sized from SectionType.values(), so any section type not set in the static block keeps 0.
     */
    public static final int[] $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType = new int[SectionType.values().length];

    static {
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.CHANNELS.ordinal()] = 1;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.LIST.ordinal()] = 2;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.CATEGORY_TV.ordinal()] = 3;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.PROGRAMS.ordinal()] = 4;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.MOVIES.ordinal()] = 5;
    }
}
