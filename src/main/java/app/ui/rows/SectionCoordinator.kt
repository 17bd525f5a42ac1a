/*
 * Sets the single text view of a section header from a string or a ColoredText, resolving the
 * color as a theme attribute against the view's context.
 */
package app.ui.rows

import app.ui.binding2.SingleTextBinding
import app.ui.kit.Coordinator

class SectionCoordinator(val binding: SingleTextBinding) : Coordinator{
    /**
     * SectionItem passes a theme attribute here, so colorRes is resolved through the theme rather
     * than read as a color resource.
     */
    fun bindLabel(colorRes: Int,label: String){
        binding.textView.apply {
            text = label
            setTextColor(io.sentry.util.ContextHelpers.themeColor(colorRes, context))
        }
    }
    fun bindColoredText(coloredText: ColoredText) {
        binding.textView.apply {
            setText(coloredText.text)
            setTextColor(
                io.sentry.util.ContextHelpers.themeColor(
                    coloredText.color,
                    context
                )
            )
        }
    }

}
