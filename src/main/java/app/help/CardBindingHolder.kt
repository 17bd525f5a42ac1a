/*
 * Wraps a ReviewBinding that is set once at construction and exposed read-only.
 */
package app.help

import app.ui.binding.ReviewBinding

class CardBindingHolder(binding: ReviewBinding) {
  val binding: ReviewBinding

  init {
    this.binding = binding
  }
}
