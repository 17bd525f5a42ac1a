package emptystate

import androidx.annotation.StringRes
import bike.cowboy.app.databinding.CbyLayoutErrorBinding

/**
 * Fills an empty-state block with its title and description.
 */
class EmptyStateBinder(private val binding: CbyLayoutErrorBinding) {
    fun bind(@StringRes titleRes: Int, @StringRes descriptionRes: Int) {
        binding.messageView.setText(titleRes)
        binding.hintView.setText(descriptionRes)
    }
}
