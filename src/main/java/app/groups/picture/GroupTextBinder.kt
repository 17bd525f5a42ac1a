/*
 * Puts the title into the pair's second text view and the subtitle into the first.
 */
package app.groups.picture

import app.ui.binding.TextPairBinding

class GroupTextBinder(private val binding: TextPairBinding) {
    fun bindTexts(
        title: String,
        subtitle: String,
    ) {
        binding.secondText.text = title
        binding.firstText.text = subtitle
    }
}
