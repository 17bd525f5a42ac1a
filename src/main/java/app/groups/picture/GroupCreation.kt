/*
 * Mutable new-group form data: text fields start empty and visibility starts public.
 */
package app.groups.picture

data class GroupCreation(
    var name: String? = "",
    var description: String? = "",
    var chatUrl: String? = "",
    var isPublic: Boolean = true,
)
