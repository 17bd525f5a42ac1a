package app.ui.rows

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding2.DetailItemBinding

/**
 * Reads lineCount, which stays 0 until the text has been laid out, and a 0 count gives bias 0.
 */
internal class LabelBiasUpdater(
    private val view: View,
    private val binding: DetailItemBinding,
) : Runnable {
    override fun run() {
        // Only a visible label and value where one of them wraps moves the icon off center.
        val centered =
            binding.valueTextView.visibility != View.VISIBLE ||
                binding.labelTextView.visibility != View.VISIBLE ||
                (binding.valueTextView.lineCount == 1 && binding.labelTextView.lineCount == 1)
        binding.imageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // 0.5 is the middle of the 0-1 bias range.
            verticalBias = if (centered) 0.5f else 0f
        }
    }
}
