package cz.pelvalin.o2.o2tv.player;

/**
 * Class mirroring `R` class for color resources of the player.
 */
public final class ColorRes2 {
    public static final int color_format = R.color.color_format;
    public static final int current_position_progress_marker = R.color.current_position_progress_marker;
}
