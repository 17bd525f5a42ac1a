/*
 * Builds one InfoRow on a section of a GroupBinding, with the section and trophy icon chosen by
 * index. Index 0 gives footerSection with the bronze trophy, 1 gives bodySection with gold, 2
 * gives headerSection with no icon, and any other value gives memberSection with silver.
 */
package app.profile

import app.ui.rows.InfoRow
import bike.cowboy.app.R
import ui.view.rootContext

class MedalCellFactory(private val holder: ProfileViewHolder, val i: Int) : () -> InfoRow {
    override fun invoke(): InfoRow {
        // Each call wraps the chosen section in a new InfoRow, so the factory suits one-time use,
        // as in the lazy properties of ProfileViewHolder.
        val binding = holder.binding


        when (i) {
            0 -> {
                var infoRow = InfoRow(binding.footerSection)

                infoRow.setIcon(
                    io.sentry.util.ContextHelpers.drawable(
                        R.drawable.trophy_bronze, infoRow.binding.rootContext
                    )
                )

                return infoRow
            }


            1 -> {
                var infoRow = InfoRow(binding.bodySection)

                infoRow.setIcon(
                    io.sentry.util.ContextHelpers.drawable(
                        R.drawable.trophy_gold, infoRow.binding.rootContext
                    )
                )

                return infoRow
            }


            2 -> {
                return InfoRow(binding.headerSection)
            }


            else -> {
                var infoRow = InfoRow(binding.memberSection)

                infoRow.setIcon(
                    io.sentry.util.ContextHelpers.drawable(
                        R.drawable.trophy_silver, infoRow.binding.rootContext
                    )
                )

                return infoRow

            }


        }


    }


}
