/*
 * Builds one of three section views for GroupUpdateViews, chosen by index. Index 0 gives a footer
 * StatefulView with the action label, and 1 gives a divider StatefulView with the description
 * footnote. Any other index gives a SectionCoordinator over the content panel showing the colored
 * discussion text.
 */
package app.groupupdate

import app.ui.rows.ColoredText
import app.ui.rows.SectionCoordinator
import app.ui.widgets.StatefulView
import bike.cowboy.app.R

internal class CellLayoutFactory(private val holder: GroupUpdateViews, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> StatefulView(holder.binding.footerSection, R.string.group_update_action)
        1 -> StatefulView(holder.binding.dividerSection).apply {
            setFootnoteRes(R.string.group_update_action_desc)
        }
        else -> SectionCoordinator(holder.binding.contentPanel).apply {
            bindColoredText(ColoredText(R.string.group_update_discussion))
        }
    }
}
