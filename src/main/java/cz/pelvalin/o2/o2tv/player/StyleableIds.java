/*
 * Re-exports the player's seek-bar attribute arrays and indexes as constants. Each index is a
 * position inside its array; for example, PlayerSeekBar_lineColor selects lineColor from
 * attributes obtained with PlayerSeekBar.
 */
package cz.pelvalin.o2.o2tv.player;

/**
 * Class mirroring `R` class for the styleables of the player's seek bars.
 */
public final class StyleableIds {
    public static final int[] LiveSeekBar = R.styleable.LiveSeekBar;
    public static final int LiveSeekBar_liveText = R.styleable.LiveSeekBar_liveText;
    public static final int[] PlayerSeekBar = R.styleable.PlayerSeekBar;
    public static final int PlayerSeekBar_lineColor = R.styleable.PlayerSeekBar_lineColor;
    public static final int PlayerSeekBar_linePaddingBottom = R.styleable.PlayerSeekBar_linePaddingBottom;
    public static final int PlayerSeekBar_linePaddingTop = R.styleable.PlayerSeekBar_linePaddingTop;
}
