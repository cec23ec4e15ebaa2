// Stand-in for Anko (anko-commons, Dimensions.kt): dimension resources and dp in pixels.
package org.jetbrains.anko

import android.content.Context

/** The dimension resource in whole pixels. */
fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)

/** [value] dp in pixels for this Context's display density. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
