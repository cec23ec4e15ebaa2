/*
 * Maps each MovieGridTypeEnum constant's ordinal to a case number from 1 to 5, so a switch can use
 * these fixed numbers instead of raw ordinals.
 */
package cz.o2.o2tw.fragments;

public final class ListTypeOrdinalMap {
    /**
     * The array is sized to all enum constants, and any constant not assigned below keeps 0. For
     * example, ADULT_MOVIES maps to 5 whatever its position in the enum.
     */
    public static final int[] $SwitchMap$cz$o2$o2tw$fragments$MovieListFragment$ListType = new int[MovieGridFragment.MovieGridTypeEnum.values().length];

    static {
        $SwitchMap$cz$o2$o2tw$fragments$MovieListFragment$ListType[MovieGridFragment.MovieGridTypeEnum.PURCHASED_MOVIES.ordinal()] = 1;
        $SwitchMap$cz$o2$o2tw$fragments$MovieListFragment$ListType[MovieGridFragment.MovieGridTypeEnum.RELATED_MOVIES.ordinal()] = 2;
        $SwitchMap$cz$o2$o2tw$fragments$MovieListFragment$ListType[MovieGridFragment.MovieGridTypeEnum.CAROUSEL_FILTER.ordinal()] = 3;
        $SwitchMap$cz$o2$o2tw$fragments$MovieListFragment$ListType[MovieGridFragment.MovieGridTypeEnum.SEARCH_RESULTS.ordinal()] = 4;
        $SwitchMap$cz$o2$o2tw$fragments$MovieListFragment$ListType[MovieGridFragment.MovieGridTypeEnum.ADULT_MOVIES.ordinal()] = 5;
    }
}
