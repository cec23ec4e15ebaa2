/*
 * Holds the player's menu id, set in a static block, so it is not a compile-time constant.
 */
package cz.pelvalin.o2.o2tv.player;

public final class PlayerMenuIds {
    public static final int menu_player;

    static {
        menu_player = 2131558408;
    }
}
