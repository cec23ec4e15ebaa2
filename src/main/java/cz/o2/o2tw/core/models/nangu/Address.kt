/*
 * Immutable value holding a person's name and optional postal fields; the names default to empty
 * strings rather than null.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep

@Keep
data class Address(
    val firstName: String = "",
    val lastName: String = "",
    val zipCode: String? = null,
    val city: String? = null,
    val street: String? = null,
    val county: String? = null,
    val middleName: String? = null
)
