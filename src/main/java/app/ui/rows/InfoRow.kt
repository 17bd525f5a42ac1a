/*
 * Drives a label-and-value row with an optional icon and a separator, setting texts, icon,
 * margins, visibility and the separator's thickness and color directly on the bound views.
 */
package app.ui.rows

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.ui.binding2.IconItemBinding
import bike.cowboy.app.R.attr as DefaultAttrs
import app.ui.kit.Coordinator
import ui.view.getRootContext

class InfoRow(val binding: IconItemBinding):Coordinator{
    fun bindLabels(label: String, value: String) {
        binding.labelTextView.text = label
        binding.valueTextView.text = value
    }

    fun setDividerEmphasis(emphasized: Boolean) {
        binding.separator.root.layoutParams = binding.separator.root.layoutParams.apply {
            // Emphasis picks a 2 dp line instead of 1 dp, together with the strong border color
            // instead of the subtle one.
            height = io.sentry.vendor.Conversions.dpToPx(if(emphasized) 2 else 1)
        }
        binding.separator.root.setBackgroundColor(
            io.sentry.util.ContextHelpers.themeColor(
                if(emphasized) DefaultAttrs.cby_colorBorderStrong else DefaultAttrs.cby_colorBorderSubtle,
                binding.getRootContext()
            )
        )
    }

    fun setVisible(visible: Boolean) {
        binding.root.visibility = when(visible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun setIcon(drawable: Drawable?) {
        binding.iconImageView.setImageDrawable(drawable)
        // The icon view is made visible even when the drawable is null.
        binding.iconImageView.visibility = View.VISIBLE
    }

    /**
     * The margin goes on the label's start side and the value's end side, leaving the space
     * between them unchanged.
     */
    fun setHorizontalMargin(margin: Int) {
        binding.labelTextView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = margin
        }
        binding.valueTextView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = margin
        }
    }

    /**
     * Only the separator is shown or hidden; the labels and icon keep their visibility.
     */
    fun setContentVisible(visible: Boolean) {
        binding.separator.root.visibility = when(visible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }
}
