/*
 * Holds one optional group name as a data value.
 */
package app.model

data class ActionsView(
    val groupName: String?
)
