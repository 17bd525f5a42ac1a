/*
 * Pairs an optional group name with a nullable membership flag.
 */
package app.model

data class DetailView(
    val groupName: String?,
    val isMember: Boolean?,
)
