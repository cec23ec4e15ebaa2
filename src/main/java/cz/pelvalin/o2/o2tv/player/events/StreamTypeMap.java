package cz.pelvalin.o2.o2tv.player.events;

import cz.pelvalin.o2.o2tv.player.model.StreamType;

// Switch lookup table from stream type ordinal to case index.
public final class StreamTypeMap {
    /**
     * Indexed by StreamType ordinal, sized from values(). Types not listed keep 0, which matches
     * no case.
     */
    public static final int[] $SwitchMap$cz$pelvalin$o2$o2tv$player$model$StreamType = new int[StreamType.values().length];

    static {
        $SwitchMap$cz$pelvalin$o2$o2tv$player$model$StreamType[StreamType.DASH.ordinal()] = 1;
        $SwitchMap$cz$pelvalin$o2$o2tv$player$model$StreamType[StreamType.HLS.ordinal()] = 2;
        $SwitchMap$cz$pelvalin$o2$o2tv$player$model$StreamType[StreamType.MP4.ordinal()] = 3;
    }
}
