/*
 * DRM scheme choices; toString returns the matching upper-case text, NONE or WIDEVINE.
 */
package cz.o2.o2tw.core.models.nangu;

public enum DrmType {
    NONE("NONE"),
    WIDEVINE("WIDEVINE");

    private final String stringVal;

    DrmType(String stringVal) {
        this.stringVal = stringVal;
    }


    @Override
    public String toString() {
        return stringVal;
    }
}
