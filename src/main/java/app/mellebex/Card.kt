/*
 * One companion card: type, priority and text, with optional media, action and typed payload.
 */
package app.mellebex

import bike.cowboy.api.models.garsavik.Action

data class Card(
    val type: String,
    val priority: Int,
    val title: String,
    val subtitle: String?,
    val backgroundUrl: String?,
    val content: String?,
    val action: Action?,
    val payload: BaseItemList?
)
