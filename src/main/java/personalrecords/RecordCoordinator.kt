/*
 * Binds one personal record card. bindRecord writes the text fields; bindHeader sets the enabled
 * state, the background colour and the visibility of the help icon.
 */
package personalrecords

import androidx.annotation.ColorInt
import androidx.core.view.isGone
import app.ui.kit.Coordinator
import bike.cowboy.app.databinding.CardItemBinding
import ui.view.getRootContext

class RecordCoordinator(val binding: CardItemBinding) : Coordinator {
    fun bindHeader(id: Long?, hideHelp: Boolean, boolean: Boolean) {
        // Only records tied to a trip are enabled for taps.
        binding.root.isEnabled = id != null

        // Card colour comes from one of two theme attributes
        @ColorInt val backgroundColor =
            io.sentry.util.ContextHelpers.themeColor(if (boolean && hideHelp) 2130968859 else 2130968860, binding.getRootContext())
        binding.root.setCardBackgroundColor(backgroundColor)

        binding.helpImageView.isGone = hideHelp
    }

    fun bindRecord(record: PersonalRecord) {
        binding.captionText.text = record.title
        binding.titleText.text = record.value
        binding.subtitleText.text = record.date
        // A record without a note falls back to a string resource for the button label.
        binding.actionButton.text =
            record.note ?: binding.getRootContext().getString(2131953278)
    }
}
