/*
 * Two states for data: still loading, or loaded.
 */
package cz.o2.o2tw.core.models.unity;

public enum LoadState {
    LOADING,
    LOADED,
}
