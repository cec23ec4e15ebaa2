/*
 * Models a payment method and the input parameters it requires, with hand-written parcelling so
 * instances can be passed between Android components. PaymentMethod.writeToParcel writes its
 * fields in a fixed order and hands each InputParam to that param's own writeToParcel.
 * PaymentMethodCreator reads the fields back in the same order through InputParam.CREATOR.
 * Nullable lists and enums are preceded by an int flag (1 for present, 0 for null), and enums
 * travel as their constant names. The SerializedName annotations on enum constants let Gson map
 * JSON strings onto them.
 */
package cz.o2.o2tw.core.models.mediator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Keep
class PaymentMethod(
    val fee: Double = 0.0,
    val recoveryUrl: String? = null,
    val url: String? = null,
    var requiredInputParams: List<InputParam>? = null,
    var requiredRecoveryInputParams: List<InputParam>? = null,
    var description: String? = null,
    var purchasePinVerificationRequired: Boolean = false,
    var name: String? = null,
    var serviceCode: ServiceCode? = null,
    var providerCode: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match createFromParcel exactly; adding or reordering a field in
     * only one of them shifts every later read onto the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(fee)
        parcel.writeString(recoveryUrl)
        parcel.writeString(url)
        // A non-null list is written as flag 1, then its size, then each item, so two params give
        // 1, 2, param, param; a null list gives a single 0.
        if (requiredInputParams != null) {
            parcel.writeInt(1)
            parcel.writeInt(requiredInputParams!!.size)

            requiredInputParams!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        if (requiredRecoveryInputParams != null) {
            parcel.writeInt(1)
            parcel.writeInt(requiredRecoveryInputParams!!.size)

            requiredRecoveryInputParams!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(description)
        parcel.writeInt(if (purchasePinVerificationRequired) 1 else 0)
        parcel.writeString(name)
        if (serviceCode != null) {
            parcel.writeInt(1)
            // The constant name (for example MARKETING_CODE) is written rather than its value
            // string, because the reader restores it with valueOf.
            parcel.writeString(serviceCode!!.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(providerCode)
    }

    /**
     * Android finds the parcel creator through a static CREATOR field, and JvmField exposes it as
     * a plain static field rather than as a companion getter.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = PaymentMethodCreator()
    }

    /**
     * value holds the same wire string as the constant's SerializedName and is read through
     * getValue.
     */
    enum class ServiceCode(private val value: String) {
        @SerializedName("invoice")
        INVOICE("invoice"),
        @SerializedName("sms")
        SMS("sms"),
        @SerializedName("marketingCode")
        MARKETING_CODE("marketingCode"),
        @SerializedName("instant")
        INSTANT("instant");

        fun getValue() = value
    }

    class PaymentMethodCreator : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            val fee = parcel.readDouble()
            val recoveryUrl = parcel.readString()
            val url = parcel.readString()
            val requiredInputParams: ArrayList<InputParam>?
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<InputParam>(size)
                var counter = size
                // The loop counts down from the written size, so a size of 0 yields an empty list
                // rather than null.
                while (counter != 0) {
                    list.add(InputParam.CREATOR.createFromParcel(parcel))
                    counter--
                }
                requiredInputParams = list
            } else {
                requiredInputParams = null
            }

            val requiredRecoveryInputParams: ArrayList<InputParam>?
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<InputParam>(size)
                var counter = size
                while (counter != 0) {
                    list.add(InputParam.CREATOR.createFromParcel(parcel))
                    counter--
                }
                requiredRecoveryInputParams = list
            } else {
                requiredRecoveryInputParams = null
            }

            val description = parcel.readString()
            val purchasePinVerificationRequired = parcel.readInt() != 0
            val name = parcel.readString()
            val serviceCode = if (parcel.readInt() != 0) {
                // valueOf throws IllegalArgumentException if the parcelled name matches no
                // ServiceCode constant.
                ServiceCode.valueOf(parcel.readString())
            } else {
                null
            }
            val providerCode = parcel.readString()

            return PaymentMethod(
                fee = fee,
                recoveryUrl = recoveryUrl,
                url = url,
                requiredInputParams = requiredInputParams,
                requiredRecoveryInputParams = requiredRecoveryInputParams,
                description = description,
                purchasePinVerificationRequired = purchasePinVerificationRequired,
                name = name,
                serviceCode = serviceCode,
                providerCode = providerCode
            )
        }

        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }

    }

    @SuppressLint("ParcelCreator")
    @Keep
    data class InputParam(
        val key: InputParamKey? = null,
        val name: String? = null,
        val description: String? = null,
        val isMandatory: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The key is written as a flag plus its constant name, followed by name, description and
         * isMandatory as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (key != null) {
                parcel.writeInt(1)
                parcel.writeString(key!!.name)
            } else {
                parcel.writeInt(0)
            }

            parcel.writeString(name)
            parcel.writeString(description)
            parcel.writeInt(if(isMandatory) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InputParam> = InputParamCreator()
        }

        class InputParamCreator : Parcelable.Creator<InputParam> {
            override fun createFromParcel(parcel: Parcel): InputParam {
                return InputParam(
                    if (parcel.readInt() != 0) {
                        InputParamKey.valueOf(parcel.readString())
                    } else {
                        null
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<InputParam?> {
                return arrayOfNulls(size)
            }

        }

        enum class InputParamKey(private val value: String) {
            @SerializedName("pin")
            PURCHASE_PIN("pin"),
            @SerializedName("msisdn")
            TELEPHONE_NUMBER("msisdn"),
            @SerializedName("marketingCode")
            MARKETING_CODE("marketingCode");

            fun getValue() = value
        }
    }
}
