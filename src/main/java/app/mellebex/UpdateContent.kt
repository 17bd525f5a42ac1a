package app.mellebex

import app.update.Component

/**
 * Update card payload: the component that has an update, or null when the name was not known.
 */
data class UpdateContent(val component: Component?) : BaseItemList
