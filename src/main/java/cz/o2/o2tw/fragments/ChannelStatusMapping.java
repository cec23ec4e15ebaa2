/*
 * Holds three identical lookup tables that turn a BaseStatusFragment.ChannelStatus into a small
 * int by indexing with the status's ordinal, so callers can branch on a status with a switch over
 * plain ints. Each table maps AVAILABLE to 1 and FUTURE to 2, and every other status keeps the
 * default 0.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.fragments.base.BaseStatusFragment;
import cz.o2.o2tw.profile.TwoTabsFragment;

public final class ChannelStatusMapping {
    /**
     * Sized to the number of statuses, so any ordinal is a valid index; a status added to the enum
     * later reads 0 here.
     */
    public static final int[] $SwitchMap$cz$o2$o2tw$fragments$base$BaseStatusFragment$ChannelStatus = new int[BaseStatusFragment.ChannelStatus.values().length];
    public static final int[] $SwitchMap$cz$o2$o2tw$fragments$base$BaseStatusFragment$ChannelStatus$;
    public static final int[] $SwitchMap$cz$o2$o2tw$fragments$base$BaseStatusFragment$ChannelStatus$$;

    static {
        // Example: if FUTURE has ordinal 1, slot 1 holds 2 and a switch on that value reaches its
        // FUTURE branch.
        $SwitchMap$cz$o2$o2tw$fragments$base$BaseStatusFragment$ChannelStatus[BaseStatusFragment.ChannelStatus.AVAILABLE.ordinal()] = 1;
        $SwitchMap$cz$o2$o2tw$fragments$base$BaseStatusFragment$ChannelStatus[BaseStatusFragment.ChannelStatus.FUTURE.ordinal()] = 2;
        $SwitchMap$cz$o2$o2tw$fragments$base$BaseStatusFragment$ChannelStatus$ = new int[BaseStatusFragment.ChannelStatus.values().length];
        $SwitchMap$cz$o2$o2tw$fragments$base$BaseStatusFragment$ChannelStatus$[BaseStatusFragment.ChannelStatus.AVAILABLE.ordinal()] = 1;
        $SwitchMap$cz$o2$o2tw$fragments$base$BaseStatusFragment$ChannelStatus$[BaseStatusFragment.ChannelStatus.FUTURE.ordinal()] = 2;
        $SwitchMap$cz$o2$o2tw$fragments$base$BaseStatusFragment$ChannelStatus$$ = new int[BaseStatusFragment.ChannelStatus.values().length];
        $SwitchMap$cz$o2$o2tw$fragments$base$BaseStatusFragment$ChannelStatus$$[BaseStatusFragment.ChannelStatus.AVAILABLE.ordinal()] = 1;
        $SwitchMap$cz$o2$o2tw$fragments$base$BaseStatusFragment$ChannelStatus$$[BaseStatusFragment.ChannelStatus.FUTURE.ordinal()] = 2;
    }
}
