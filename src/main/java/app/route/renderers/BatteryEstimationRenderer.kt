/*
 * Holds an optional battery estimation for display and offers a helper that wraps text in a
 * foreground color span.
 */
package app.route.renderers

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import bike.cowboy.business.models.BatteryEstimation

data class BatteryEstimationRenderer(@JvmField val batteryEstimation: BatteryEstimation?) {
    companion object {
        @JvmStatic
        fun colorText(color: Int, text: String): SpannableStringBuilder {
            val span = ForegroundColorSpan(color)
            val string = SpannableString(text)
            // The span covers the whole text, from 0 to its length.
            string.setSpan(span, 0, text.length, 0)
            return SpannableStringBuilder().append(string)
        }
    }
}
