/*
 * Builds one cell helper of the subscription screen, chosen by index: 0 gives a CellListRenderer
 * on the binding's context, 1 to 3 give an InfoRow over sections one to three, and any other
 * index, such as 4, gives the InfoRow over section four.
 */
package app.subscriptions.ui

import app.ui.rows.InfoRow
import app.ui.rows.CellListRenderer
import ui.view.rootContext

class CellLayoutProvider(val binding: SubscriptionViewHolder, val index: Int) :
    () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> {
            CellListRenderer(binding.binding.rootContext)
        }
        1 -> {
            InfoRow(
                binding.binding.sectionOne,
            )
        }
        2 -> {
            InfoRow(
                binding.binding.sectionTwo,
            )
        }
        3 -> {
            InfoRow(
                binding.binding.sectionThree
            )
        }
        else -> {
            InfoRow(
                binding.binding.sectionFour
            )
        }
    }
}
