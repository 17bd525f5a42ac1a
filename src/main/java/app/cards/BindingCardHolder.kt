package app.cards

import app.garsavik.CompanionCardView
import bike.cowboy.app.databinding.TipCardBinding
import ui.view.getRootContext

// 2132018490 is the card's style resource
class BindingCardHolder(val binding: TipCardBinding) : CompanionCardView(binding.getRootContext(), 2132018490) {
}
