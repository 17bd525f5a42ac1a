/*
 * Builds two-part styled text for the labels of a TextGridBinding row: a bold title in one theme
 * color, a space, then a subtitle in another theme color at a fixed 14dp size. The theme colors
 * are resolved through the binding's root context on every call.
 */
package userprofile

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.util.BleScanner.Companion.applySpanToText
import app.ui.binding.TextGridBinding
import app.ui.kit.Coordinator
import ui.view.getRootContext

class ProfileCoordinator(val binding: TextGridBinding) : Coordinator {
    /**
     * Example: title "12 km" and subtitle "3 h" give "12 km 3 h", with the title spans covering
     * 0..5 and the subtitle color covering 6..9. A null part becomes empty, which leaves a
     * zero-length span that this flag allows.
     */
    fun buildLabelText(titleLabel: String?, subTitleLabel: String?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        val boldSpan = StyleSpan(Typeface.BOLD)
        val boldStart = builder.length
        val titleLabelSpan = ForegroundColorSpan(io.sentry.util.ContextHelpers.themeColor(2130968969, binding.getRootContext()))
        // Both starts are 0 because the builder is still empty.
        val titleLabelStart = builder.length
        builder.append(titleLabel.orEmpty())
        // With INCLUSIVE_EXCLUSIVE, text appended at a span's end is not covered, so the space and
        // subtitle do not take on the title's color or weight.
        builder.setSpan(titleLabelSpan, titleLabelStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(boldSpan, boldStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(" ")

        // Subhead label setup
        val subHeadLabelSpan = ForegroundColorSpan(io.sentry.util.ContextHelpers.themeColor(2130968973, binding.getRootContext()))
        val subHeadLabelStart = builder.length
        builder.append(subTitleLabel.orEmpty())
        builder.setSpan(subHeadLabelSpan, subHeadLabelStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // AbsoluteSizeSpan(int) takes pixels, hence the dp conversion.
        val smallTextSpan = AbsoluteSizeSpan(io.sentry.vendor.Conversions.dpToPx(14))
        applySpanToText(builder, smallTextSpan, subTitleLabel.orEmpty())

        return builder
    }

}
