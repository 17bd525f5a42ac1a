/*
 * Fills a section header's views through its binding: setTitle sets the title text, and setAction
 * labels, shows and wires the action button.
 */
package app.ui.header

import android.view.View
import androidx.annotation.StringRes
import app.ui.kit.Coordinator
import app.ui.widgets.SectionHeaderBinding

/**
 * A section's header: its title and, once set, an action button.
 */
class SectionHeader(val binding: SectionHeaderBinding) : Coordinator {

    fun setTitle(@StringRes title: Int) {
        binding.titleText.setText(title)
    }

    /**
     * Makes the button visible; nothing here hides it again.
     */
    fun setAction(@StringRes label: Int, onClick: View.OnClickListener) {
        binding.actionButton.setText(label)
        binding.actionButton.visibility = View.VISIBLE
        binding.actionButton.setOnClickListener(onClick)
    }
}
