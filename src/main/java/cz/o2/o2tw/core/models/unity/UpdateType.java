/*
 * Update kinds: a forced update, a soft update, or none.
 */
package cz.o2.o2tw.core.models.unity;

public enum UpdateType {
    FORCE_UPDATE,
    SOFT_UPDATE,
    NONE
}
