/*
 * Program kinds that Gson maps from lower-case JSON strings; DOCUMENT is matched by the string
 * dokument.
 */
package cz.o2.o2tw.core.models.unity;

import com.google.gson.annotations.SerializedName;

public enum ProgramType {
    @SerializedName("none")
    NONE,
    @SerializedName("serial")
    SERIAL,
    @SerializedName("film")
    FILM,
    @SerializedName("dokument")
    DOCUMENT
}
