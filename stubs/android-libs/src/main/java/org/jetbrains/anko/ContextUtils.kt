// Stand-in for Anko (anko-commons, ContextUtils.kt): bundleOf builds a real Bundle from pairs.
package org.jetbrains.anko

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Puts each pair into a new Bundle by the value's type; null values are stored as null. */
fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
    // Anko throws its own AnkoException for an unsupported value. This stub throws
    // IllegalArgumentException instead and names the key in its message.
    val bundle = Bundle()
    for ((key, value) in params) {
        when (value) {
            null -> bundle.putSerializable(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Short -> bundle.putShort(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is Array<*> -> when {
                value.isArrayOf<String>() ->
                    @Suppress("UNCHECKED_CAST") bundle.putStringArray(key, value as Array<String>)
                value.isArrayOf<Parcelable>() ->
                    @Suppress("UNCHECKED_CAST") bundle.putParcelableArray(key, value as Array<Parcelable>)
                value.isArrayOf<CharSequence>() ->
                    @Suppress("UNCHECKED_CAST") bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                else -> throw IllegalArgumentException("Unsupported bundle component (${value.javaClass}) for key $key")
            }
            else -> throw IllegalArgumentException("Unsupported bundle component (${value.javaClass}) for key $key")
        }
    }
    return bundle
}
