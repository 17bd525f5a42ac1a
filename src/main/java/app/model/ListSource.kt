package app.model

/**
 * Where a list's "show all" was tapped: the header's action button or the link card in the list.
 */
enum class ListSource {
    HEADER,
    LIST;

    /** The name sent with tracking events. */
    val label: String
        get() = name.lowercase()
}
