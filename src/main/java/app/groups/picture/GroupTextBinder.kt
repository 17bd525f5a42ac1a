package app.groups.picture

import app.ui.binding.TextPairBinding

/**
 * Sets both texts of one text pair view in a single call.
 */
class GroupTextBinder(private val binding: TextPairBinding) {
    fun bindTexts(
        firstText: String,
        secondText: String,
    ) {
        binding.secondText.text = firstText
        binding.firstText.text = secondText
    }
}
