package cz.o2.o2tw.utils

import android.content.Context
import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.text.SpannableStringBuilder
import android.text.Spanned
import cz.o2.o2tw.text.DateFormatsKt
import cz.pelvalin.mobile.langusta.L
import java.util.Date
import java.util.Locale

/**
 * Texts the screens build from data: program times, languages, devices, and labels with an icon.
 */
object TextFormatter {
    @JvmField val instance = this

    private val czech = Locale("cs")

    /**
     * A program's start, one line: "Dnes 12:30", "Zítra 13:30", "Po 30. 10. 16:30".
     */
    fun formatProgramTime(timestamp: Long): String =
        DateFormatsKt.formatWithDayOfWeek(Date(timestamp), "E d. M.", "HH:mm",
            L.getString("program.yesterday.value").orEmpty(), L.getString("program.today.value").orEmpty(),
            L.getString("program.tomorrow.value").orEmpty(), false, true, " ")

    /**
     * What a card shows of a program that has not started yet: when it starts.
     */
    fun formatRemainingTime(start: Long): String = formatProgramTime(start)

    /**
     * Language codes as Czech names, e.g. ["cs", "en"] gives "čeština, angličtina".
     */
    fun formatLanguages(languages: List<String>?): String =
        languages.orEmpty().joinToString(", ") { Locale(it).getDisplayLanguage(czech) }

    fun formatDevices(devices: List<String>?): String = devices.orEmpty().joinToString(", ")

    /**
     * The text with the icon before it (or after it), the icon tinted with the text colour. Without
     * an icon the text is returned as it is.
     */
    @JvmOverloads
    fun buildIconLabel(context: Context, text: String?, @DrawableRes imageRes: Int?, @ColorInt textColor: Int? = null,
                       skipIfNoImage: Boolean = false, iconAtEnd: Boolean = false): CharSequence? {
        if (imageRes == null) {
            return text
        }
        val label = SpannableStringBuilder(text.orEmpty())
        val span = TintedImageSpan(context, textColor ?: Color.WHITE, imageRes)
        if (iconAtEnd) {
            label.append("  ")
            label.setSpan(span, label.length - 1, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            label.insert(0, "  ")
            label.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return label
    }
}
