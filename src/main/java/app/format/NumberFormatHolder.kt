/*
 * Holds a lazily created default-locale formatter that always shows exactly one decimal digit.
 */
package app.format

import java.text.NumberFormat
import java.util.Locale

object NumberFormatHolder {
    val oneDecimalFormat = lazy {
        NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            maximumFractionDigits = 1
            minimumFractionDigits = 1
        }
    }
}
