/*
 * String helpers: clickable spans built from a format template, an MD5 hex digest, a substring
 * that falls back to the whole string, and replacement of the last occurrence.
 */
package cz.o2.o2tw.text

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import java.math.BigInteger
import java.security.MessageDigest

fun String.Companion.createClickableSpannable(spannableTemplate: String?, actions: Map<String, () -> Unit>): Spannable? {
        if (spannableTemplate != null && actions.keys.none { it == null }) {
            // The action keys serve as both the format arguments and the link texts, in the map's
            // iteration order; for example, "Read %s and %s" with keys "terms" and "privacy" spans
            // 5..10 and 15..22.
            val arguments = actions.keys.toList().toTypedArray()
            val spannable = SpannableString(String.format(spannableTemplate, *arguments))
            for (argument in arguments) {
                val span = LinkSpan(argument, spannable, arguments, actions)
                // Only the first occurrence of each key in the formatted text gets a span.
                val start = spannable.indexOf(argument)
                spannable.setSpan(span, start, start + argument.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannable
        }
        return null
    }

fun String.getMD5Hash(): String {
    val md = MessageDigest.getInstance("MD5")
        md.update(this.toString().toByteArray())
        // Signum 1 reads the digest as a positive number before hex conversion.
        return BigInteger(1, md.digest()).toString(16)
}

fun String.safeSubstring(startIndex: Int, endIndex: Int): String {
    return try {
        substring(startIndex, endIndex)
    } catch (e: IndexOutOfBoundsException) {
        e.printStackTrace()
        // Out-of-range indices return the whole string, so "abc".safeSubstring(1, 5) gives "abc".
        this
    }
}

fun String.replaceLast(substring: String, replacement: String): String {
        val searchIndex = lastIndexOf(substring)
        if (searchIndex != -1) {
            // For example, "a.b.c".replaceLast(".", "-") gives "a.b-c".
            return this.substring(0, searchIndex) + replacement + this.substring(searchIndex + substring.length)
        } else {
            return this
        }
    }
