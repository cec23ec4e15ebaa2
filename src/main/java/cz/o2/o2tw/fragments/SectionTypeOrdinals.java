/*
 * Maps each ProgramSingleGridType ordinal to a small case number: DIMENSIONS_PROGRAMS to 1,
 * CAROUSEL_FILTER to 2 and USER_SERIES to 3. Any other constant keeps 0, because the array starts
 * zeroed.
 */
package cz.o2.o2tw.fragments;

// Case indices of the section types used by switch statements.
public final class SectionTypeOrdinals {
    /**
     * Sized by values().length, so indexing with any constant's ordinal() stays in range.
     */
    public static final int[] $SwitchMap$cz$o2$o2tw$fragments$ProgramSingleGridFragment$SectionType = new int[ProgramSingleGridFragment.ProgramSingleGridType.values().length];

    static {
        $SwitchMap$cz$o2$o2tw$fragments$ProgramSingleGridFragment$SectionType[ProgramSingleGridFragment.ProgramSingleGridType.DIMENSIONS_PROGRAMS.ordinal()] = 1;
        $SwitchMap$cz$o2$o2tw$fragments$ProgramSingleGridFragment$SectionType[ProgramSingleGridFragment.ProgramSingleGridType.CAROUSEL_FILTER.ordinal()] = 2;
        $SwitchMap$cz$o2$o2tw$fragments$ProgramSingleGridFragment$SectionType[ProgramSingleGridFragment.ProgramSingleGridType.USER_SERIES.ordinal()] = 3;
    }
}
