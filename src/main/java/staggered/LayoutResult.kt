package staggered

/** One measured layout of a staggered list; the fast scroll path shifts it in place. */
interface LayoutResult {
    val itemSize: Int
    val spacing: Int
    val remeasureNeeded: Boolean

    /** The visible [Item]s, first to last. */
    val visibleItems: List<Any?>
    val firstLine: Any?
    val lastLine: Any?
    var firstOffset: Int
    var offsetFraction: Float
    val startLimit: Int
    val endLimit: Int
    var scrolledForward: Boolean
}
