package cz.pelvalin.o2.o2tv.player.events;

import cz.pelvalin.o2.o2tv.player.model.StreamProtocol;

// Switch lookup table from stream type ordinal to case index.
public final class StreamTypeMap {
    /**
     * Indexed by StreamProtocol ordinal, sized from values(). Types not listed keep 0, which matches
     * no case.
     */
    public static final int[] $SwitchMap$cz$pelvalin$o2$o2tv$player$model$StreamType = new int[StreamProtocol.values().length];

    static {
        $SwitchMap$cz$pelvalin$o2$o2tv$player$model$StreamType[StreamProtocol.DASH.ordinal()] = 1;
        $SwitchMap$cz$pelvalin$o2$o2tv$player$model$StreamType[StreamProtocol.HLS.ordinal()] = 2;
        $SwitchMap$cz$pelvalin$o2$o2tv$player$model$StreamType[StreamProtocol.MP4.ordinal()] = 3;
    }
}
