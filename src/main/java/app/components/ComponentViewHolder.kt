/*
 * A companion card view built on the binding's root context and styled with the components card
 * style.
 */
package app.components

import app.garsavik.CompanionCardView
import app.ui.binding.FrameBinding2
import bike.cowboy.app.R
import ui.view.getRootContext

class ComponentViewHolder(val binding: FrameBinding2) : CompanionCardView(
    binding.getRootContext(), R.style.AppWidget_CompanionCardView_Components
)
