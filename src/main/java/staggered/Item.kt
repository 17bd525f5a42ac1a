package staggered

/** One placed item: its main-axis offset and its placements, x and y interleaved. */
interface Item {
    var mainOffset: Int
    val placements: IntArray
    val isVertical: Boolean
}
