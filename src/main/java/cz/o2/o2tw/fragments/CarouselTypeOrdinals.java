/*
 * Maps each SectionType ordinal to a small case number used by switches over that enum; the four
 * handled types get 1 to 4, and every other type keeps the 0 from array creation.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.unity.SectionType;

// Lookup table for switches over SectionType
public final class CarouselTypeOrdinals {
   public static final int[] $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType = new int[SectionType.values().length];

   static {
      $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.PROGRAMS.ordinal()] = 1;
      $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.MOVIES.ordinal()] = 2;
      $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.LIST.ordinal()] = 3;
      $SwitchMap$cz$o2$o2tw$core$models$unity$SectionType[SectionType.CATEGORY_TV.ordinal()] = 4;
   }
}
