/*
 * Ordinal-to-case tables for the player's StreamType. The first maps STARTOVER to case 1 and
 * LIVESTREAM to case 2; the second maps only TIMESHIFT to case 1. Every other ordinal stays 0, the
 * default branch.
 */
package cz.o2.o2tw.core.managers;

import cz.pelvalin.o2.o2tv.player.model.StreamType;

// Ordinal tables for the switches over the player's StreamType.
public final class PlayerStreamTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[StreamType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[StreamType.STARTOVER.ordinal()] = 1;
        $EnumSwitchMapping$0[StreamType.LIVESTREAM.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[StreamType.values().length];
        $EnumSwitchMapping$1[StreamType.TIMESHIFT.ordinal()] = 1;
    }
}
