package cz.o2.o2tw.views.skeleton;

/**
 * A loading placeholder laid over a view while its content loads.
 */
public interface Skeleton {
    void show();

    void hide();
}
