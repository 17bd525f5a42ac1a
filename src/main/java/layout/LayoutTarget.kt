package layout

/** A view target that may or may not be attached to a window at the moment. */
interface LayoutTarget {
    fun isAttached(): Boolean
}
