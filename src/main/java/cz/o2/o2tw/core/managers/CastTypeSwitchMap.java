package cz.o2.o2tw.core.managers;

import cz.o2.o2tw.cast.model.MediaType;

// Ordinal tables for the switches over MediaType.
public final class CastTypeSwitchMap {
    /**
     * Unlisted ordinals stay 0 and fall to the switch's default branch. Listed values are 1-based
     * case indices.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[MediaType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[MediaType.STARTOVER.ordinal()] = 1;
        $EnumSwitchMapping$0[MediaType.LIVESTREAM.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[MediaType.values().length];
        $EnumSwitchMapping$1[MediaType.STARTOVER.ordinal()] = 1;
        $EnumSwitchMapping$1[MediaType.LIVESTREAM.ordinal()] = 2;
        $EnumSwitchMapping$1[MediaType.TIMESHIFT.ordinal()] = 3;
    }
}
