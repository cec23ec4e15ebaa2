/*
 * Lookup tables that map a StreamType ordinal to a switch case number starting at 1; ordinals not
 * listed stay 0 and go to the default branch. The first table holds STARTOVER and LIVESTREAM, the
 * second also TIMESHIFT, matching the case lists of CastMediaProvider's two switches.
 */
package cz.o2.o2tw.core.managers;

import cz.o2.o2tw.cast.model.StreamType;

// Ordinal tables for the switches over StreamType.
public final class CastTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[StreamType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[StreamType.STARTOVER.ordinal()] = 1;
        $EnumSwitchMapping$0[StreamType.LIVESTREAM.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[StreamType.values().length];
        $EnumSwitchMapping$1[StreamType.STARTOVER.ordinal()] = 1;
        $EnumSwitchMapping$1[StreamType.LIVESTREAM.ordinal()] = 2;
        $EnumSwitchMapping$1[StreamType.TIMESHIFT.ordinal()] = 3;
    }
}
