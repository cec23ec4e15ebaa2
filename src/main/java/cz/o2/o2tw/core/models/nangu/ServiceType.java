/*
 * Service kinds that Gson reads and writes as the strings VOD, EPG and NPVR, with toString
 * returning the same text.
 */
package cz.o2.o2tw.core.models.nangu;

import com.google.gson.annotations.SerializedName;

public enum ServiceType {
    @SerializedName("VOD")
    VOD("VOD"),
    @SerializedName("EPG")
    EPG("EPG"),
    @SerializedName("NPVR")
    NPVR("NPVR");

    private final String stringVaue;

    ServiceType(String stringVaue) {
        this.stringVaue = stringVaue;
    }

    @Override
    public String toString() {
        return stringVaue;
    }
}
