/*
 * Wraps a CardBinding2 that is set once at construction and exposed read-only.
 */
package app.help

import app.ui.binding.CardBinding2

class CardViewHolder(binding: CardBinding2) {
  val binding: CardBinding2

  init {
    this.binding = binding
  }
}
