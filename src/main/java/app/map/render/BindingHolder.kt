/*
 * Carries a row's view binding as a coordinator.
 */
package app.map.render

import app.ui.kit.Coordinator
import bike.cowboy.app.databinding.ViewRowTeamBinding as RowItemBinding

class BindingHolder(
  val binding: RowItemBinding,
) : Coordinator
