// Stand-in for Anko (anko-commons, CustomViewProperties.kt): color resource and single-side paddings.
package org.jetbrains.anko

import android.support.v4.content.ContextCompat
import android.view.View

/**
 * Anko throws AnkoException here, not UnsupportedOperationException as this stub does.
 */
var View.backgroundColorResource: Int
    get() = throw UnsupportedOperationException("'backgroundColorResource' property does not have a getter")
    set(colorId) = setBackgroundColor(ContextCompat.getColor(context, colorId))

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)
