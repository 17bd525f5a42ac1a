package styling

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan

/**
 * A formatted distance ("12.5 km") with its unit set at half the size of the number. Text without
 * a unit is returned as it is.
 */
fun spannedDistance(distance: CharSequence): CharSequence {
    val unitStart = distance.lastIndexOf(' ')
    if (unitStart < 0) return distance
    return SpannableString(distance).apply {
        setSpan(RelativeSizeSpan(0.5f), unitStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
