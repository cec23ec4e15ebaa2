// Stand-in for Anko (anko-sdk27, Sdk27Properties): write-mostly view properties.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

private fun noGetter(name: String): Nothing =
    throw UnsupportedOperationException("'$name' property does not have a getter")

/**
 * This stub reads currentTextColor; Anko's textColor has no getter and throws.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.lines: Int
    get() = noGetter("lines")
    set(value) = setLines(value)

var View.backgroundResource: Int
    get() = noGetter("backgroundResource")
    set(value) = setBackgroundResource(value)

var View.backgroundColor: Int
    get() = noGetter("backgroundColor")
    set(value) = setBackgroundColor(value)
