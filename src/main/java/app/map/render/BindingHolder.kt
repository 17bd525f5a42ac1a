package app.map.render

import app.ui.kit.Coordinator as BindableHolder
import bike.cowboy.app.databinding.ViewRowTeamBinding as RowItemBinding

/**
 * Exposes the row binding to callbacks that run at bind time.
 */
class BindingHolder(
  val binding: RowItemBinding,
) : BindableHolder
