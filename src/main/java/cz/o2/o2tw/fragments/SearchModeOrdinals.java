package cz.o2.o2tw.fragments;

// Lookup table for switches over SearchHeader.SearchMode
public final class SearchModeOrdinals {
   /**
    * Maps each SearchMode ordinal to a 1-based case number. Unlisted modes keep 0 and match no
    * case.
    */
   public static final int[] $SwitchMap$cz$o2$o2tw$fragments$SearchHeader$SearchMode = new int[SearchHeader.SearchMode.values().length];

   static {
      $SwitchMap$cz$o2$o2tw$fragments$SearchHeader$SearchMode[SearchHeader.SearchMode.CAROUSEL_FILTER.ordinal()] = 1;
      $SwitchMap$cz$o2$o2tw$fragments$SearchHeader$SearchMode[SearchHeader.SearchMode.SEARCH_RESULTS.ordinal()] = 2;
   }
}
