package app.list

/** A section of list rows; ReactiveHandler's kind 3 tells whether a position is its last row. */
interface ListSection {
    val items: List<*>
}
