/*
 * Kotlin default arguments are filled in here, so Kotlin callers can omit them before the call
 * reaches the Java static.
 */
package cz.o2.o2tw.keyboard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions

// The Kotlin callers use these Java statics as extensions; each one only delegates.

fun View.makeVisible(visibility: Boolean, hiddenVisibilityState: Int = View.GONE) =
        ViewVisibilityKt.makeVisible(this, visibility, hiddenVisibilityState)

/**
 * With no request options given, null is what reaches the loader.
 */
fun ImageView.loadBackground(uri: String, requestOptions: RequestOptions? = null) =
        ImageLoadingKt.loadBackground(this, uri, requestOptions)

fun ImageView.recycleBitmapDrawable() = ImageLoadingKt.recycleBitmapDrawable(this)

/**
 * All three arguments have defaults, so a bare call passes null text, a null icon and false.
 */
fun TextView.setTextAndIcon(text: String? = null, icon: Int? = null, skipIfNoImage: Boolean = false) =
        TextViewKt.setTextAndIcon(this, text, icon, skipIfNoImage)

/**
 * The fallback is 0 unless the caller gives another.
 */
fun String.toIntSafely(defaultValue: Int = 0) = StringParsingKt.toIntSafely(this, defaultValue)

/**
 * The fallback is 0L unless the caller gives another.
 */
fun String.toLongSafely(defaultValue: Long = 0L) = StringParsingKt.toLongSafely(this, defaultValue)

fun java.util.Date.withClearTime() = cz.o2.o2tw.text.DateFormatsKt.withClearTime(this)

fun TextView.isTextVisible() = TextViewKt.isTextVisible(this)

fun android.widget.Button.setColorButtonNormal(color: Int) = ButtonColorsKt.setColorButtonNormal(this, color)
