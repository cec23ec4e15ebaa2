/*
 * Single callback receiving the index of the renderer that is now current.
 */
package cz.pelvalin.o2.o2tv.player.listener;

public interface RendererListener {
    void onRendererChanged(int currentRendererIndex);
}
