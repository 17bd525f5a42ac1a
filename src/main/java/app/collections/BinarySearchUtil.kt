package app.collections

object BinarySearchUtil {
    /**
     * Searches the first [size] elements of the sorted [array] for [target].
     * Returns its index, or the inverted insertion point when it is absent.
     */
    @JvmStatic
    fun binarySearchInts(size: Int, array: IntArray, target: Int): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // ushr 1 treats the sum as unsigned, so the midpoint stays correct even when low +
            // high overflows Int.
            val mid = (low + high) ushr 1
            val p = array[mid]
            if (p < target) {
                low = mid + 1
            } else if (p > target) {
                high = mid - 1
            } else {
                return mid
            }
        }
        // low.inv() equals -(low + 1). For example, searching 5 in [1, 3, 7] ends with low = 2 and
        // returns -3, so an absent target always gives a negative result.
        return low.inv()
    }

    /** Same as [binarySearchInts] for a sorted long array. */
    @JvmStatic
    fun binarySearchLongs(array: LongArray, size: Int, target: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val p = array[mid]
            if (p < target) {
                low = mid + 1
            } else if (p > target) {
                high = mid - 1
            } else {
                return mid
            }
        }
        return low.inv()
    }

    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any?>(0)

    @JvmField
    val EMPTY_LONGS = LongArray(0)

    @JvmField
    val EMPTY_INTS = IntArray(0)
}
