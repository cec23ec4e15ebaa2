package cz.pelvalin.o2.o2tv.player;

/**
 * Class mirroring `R` class for dimension resources of the player.
 */
public final class DimenRes2 {
    public static final int format_item = R.dimen.format_item;
    public static final int format_title = R.dimen.format_title;
    public static final int padding_16dp = R.dimen.padding_16dp;
    public static final int padding_32dp = R.dimen.padding_32dp;
    public static final int seek_bar_padding_bottom = R.dimen.seek_bar_padding_bottom;
}
