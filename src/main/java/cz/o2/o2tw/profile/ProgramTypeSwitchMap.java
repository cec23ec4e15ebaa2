/*
 * Static case tables indexed by SectionType ordinal, each filled once while the class loads. A 0
 * entry means that switch has no case for the type. The first two tables both cover PROGRAMS,
 * MOVIES, LIST and CATEGORY_TV in different orders, and the third covers eleven types.
 */
package cz.o2.o2tw.profile;

import cz.o2.o2tw.core.models.unity.SectionType;

/**
 * Three ordinal-to-case tables for SectionType, one per switch. Each numbers its cases in its own
 * order; for example, LIST is 3 in the first table, 1 in the second and 2 in the third.
 */
public final class ProgramTypeSwitchMap {
    public static final int[] $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType = new int[SectionType.values().length];
    /**
     * Unlike the first table, the second and third are assigned in the static block, so allocation
     * must come before any write to them.
     */
    public static final int[] $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$;
    public static final int[] $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$$;

    static {
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType[SectionType.PROGRAMS.ordinal()] = 1;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType[SectionType.MOVIES.ordinal()] = 2;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType[SectionType.LIST.ordinal()] = 3;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType[SectionType.CATEGORY_TV.ordinal()] = 4;
        // Allocated only here, just before its entries are written; writing first would throw a
        // NullPointerException.
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$ = new int[SectionType.values().length];
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$[SectionType.LIST.ordinal()] = 1;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$[SectionType.CATEGORY_TV.ordinal()] = 2;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$[SectionType.PROGRAMS.ordinal()] = 3;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$[SectionType.MOVIES.ordinal()] = 4;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$$ = new int[SectionType.values().length];
        // Only this table has cases for CHANNELS and the later types, so for example CHANNELS
        // reads 0 in the first two tables.
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$$[SectionType.CHANNELS.ordinal()] = 1;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$$[SectionType.LIST.ordinal()] = 2;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$$[SectionType.CATEGORY_TV.ordinal()] = 3;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$$[SectionType.PROGRAMS.ordinal()] = 4;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$$[SectionType.PROGRAMS_SERIES.ordinal()] = 5;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$$[SectionType.MOVIES.ordinal()] = 6;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$$[SectionType.HISTORY.ordinal()] = 7;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$$[SectionType.MY_MOVIES.ordinal()] = 8;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$$[SectionType.PURCHASED.ordinal()] = 9;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$$[SectionType.RECORDINGS.ordinal()] = 10;
        $SwitchMap$cz$o2$o2tw$core$models$unity$ProgramType$$[SectionType.USER_SERIES.ordinal()] = 11;
    }
}
