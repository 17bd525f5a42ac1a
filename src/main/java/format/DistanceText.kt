package format

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import app.format.DistanceFormatter

/**
 * A distance in meters as text with its unit, in the user's distance unit. place keeps one
 * decimal place (false rounds to a whole number), dotZero keeps a ".0" fraction, bold sets the
 * whole text in bold.
 */
fun formatDistanceWithDefaults(
    meters: Double,
    bold: Boolean = false,
    place: Boolean = true,
    dotZero: Boolean = true,
): CharSequence {
    var text = DistanceFormatter.formatDistance(meters, withUnit = true, localized = place)
    if (dotZero && place && !text.substringBefore(' ').any { it == '.' || it == ',' } && meters != 0.0) {
        val number = text.substringBefore(' ')
        text = "$number.0" + text.removePrefix(number)
    }
    if (!bold) return text
    return SpannableString(text).apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
