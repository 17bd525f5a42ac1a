package app.map.render

import adapter.BindableHolder
import bike.cowboy.app.databinding.RowItemBinding

/**
 * Exposes the row binding to callbacks that run at bind time.
 */
class BindingHolder(
  val binding: RowItemBinding,
) : BindableHolder
