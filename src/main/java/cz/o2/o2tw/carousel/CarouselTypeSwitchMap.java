/*
 * Holds two lookup tables indexed by SectionType ordinal. Each gives a listed type a small
 * positive number in the order listed, and any type not listed keeps the array default 0. Both
 * arrays are sized from SectionType.values(), so they grow with the enum. Both are filled once in
 * the static initializer.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.unity.SectionType;

public final class CarouselTypeSwitchMap {
    /**
     * Lists the same eleven types, in the same order, as the cases of the switch in
     * CarouselFilter2.apply. CATEGORY_TV is absent and stays 0.
     */
    public static final int[] $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType = new int[SectionType.values().length];
    /**
     * Declared final without a value and assigned in the static block. It adds CATEGORY_TV and
     * puts CHANNELS and LIST first, giving twelve entries.
     */
    public static final int[] $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$;

    static {
        // Example: PROMO's ordinal holds 5 in this table, while in the second table PROMO holds
        // 12.
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.CHANNELS.ordinal()] = 1;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.PROGRAMS.ordinal()] = 2;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.PROGRAMS_SERIES.ordinal()] = 3;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.MOVIES.ordinal()] = 4;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.PROMO.ordinal()] = 5;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.HISTORY.ordinal()] = 6;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.RECORDINGS.ordinal()] = 7;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.MY_MOVIES.ordinal()] = 8;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.PURCHASED.ordinal()] = 9;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.USER_SERIES.ordinal()] = 10;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.LIST.ordinal()] = 11;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$ = new int[SectionType.values().length];
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$[SectionType.CHANNELS.ordinal()] = 1;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$[SectionType.LIST.ordinal()] = 2;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$[SectionType.CATEGORY_TV.ordinal()] = 3;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$[SectionType.PROGRAMS.ordinal()] = 4;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$[SectionType.PROGRAMS_SERIES.ordinal()] = 5;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$[SectionType.HISTORY.ordinal()] = 6;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$[SectionType.RECORDINGS.ordinal()] = 7;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$[SectionType.MY_MOVIES.ordinal()] = 8;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$[SectionType.PURCHASED.ordinal()] = 9;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$[SectionType.USER_SERIES.ordinal()] = 10;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$[SectionType.MOVIES.ordinal()] = 11;
        $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType$[SectionType.PROMO.ordinal()] = 12;
    }
}
