/*
 * Creates a companion card view from the binding's root context and keeps the binding available.
 */
package card

import app.garsavik.CompanionCardView
import app.ui.binding.PlainViewBinding
import ui.view.rootContext

class SummaryCardViewHolder(val binding: PlainViewBinding) :
    CompanionCardView(binding.rootContext, 2132018488)
