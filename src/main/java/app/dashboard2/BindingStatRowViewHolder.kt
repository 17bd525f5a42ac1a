/*
 * Feeds a tile binding's views into StatRowViewHolder, then shows a dash as the starting value.
 */
package app.dashboard2

import bike.cowboy.app.databinding.LinearTileBinding
import androidx.core.view.isVisible

class BindingStatRowViewHolder(
  binding: LinearTileBinding,
  labelRes: Int,
  imageRes: Int,
) : StatRowViewHolder(
  rootView = binding.root,
  labelTexView = binding.labelTextView,
  valueTexView = binding.valueTextView,
  iconImageView = binding.button,
  loadingImageView = binding.loadingView,
  labelRes = labelRes,
  imageRes = imageRes,
) {

  init {
    // Runs after the base init, whose value check saw the layout's text; a dash is not blank, so
    // the value ends up visible.
    valueTextView.text = "-"
    valueTextView.isVisible = valueTextView.text.isNotBlank()
  }
}
