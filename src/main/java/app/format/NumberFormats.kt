/*
 * Holds one number formatter built for the locale that is default at load.
 */
package app.format

import java.text.NumberFormat
import java.util.Locale

object NumberFormats {
    val numberFormat = NumberFormat.getInstance(Locale.getDefault())
}
