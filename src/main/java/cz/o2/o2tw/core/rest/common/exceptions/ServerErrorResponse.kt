/*
 * Carries a server error payload that can be passed as an Android Parcelable or through Java
 * serialization. writeToParcel writes the five fields in a fixed order and ParcelCreator reads
 * them back in that same order, so the two must change together.
 */
package cz.o2.o2tw.core.rest.common.exceptions

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import java.io.Serializable

@Keep
@SuppressLint("ParcelCreator")
data class ServerErrorResponse(
        val statusCode: Int = 0,
        val statusMessage: String = "",
        val errorMessage: String = "",
        val errors: List<String> = emptyList(),
        val localizedErrors: List<String>? = emptyList()
) : Parcelable, Serializable {


    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel exactly, or every later field is read from
     * the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(statusCode)
        parcel.writeString(statusMessage)
        parcel.writeString(errorMessage)
        parcel.writeStringList(errors)
        parcel.writeStringList(localizedErrors)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerErrorResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ServerErrorResponse> {

        /**
         * A localizedErrors list written as null comes back as null, while errors is always
         * written as a list.
         */
        override fun createFromParcel(parcel: Parcel) = ServerErrorResponse(
                statusCode = parcel.readInt(),
                statusMessage = parcel.readString(),
                errorMessage = parcel.readString(),
                errors = parcel.createStringArrayList(),
                localizedErrors = parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<ServerErrorResponse?> = arrayOfNulls(size)
    }
}
