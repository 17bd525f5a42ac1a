/*
 * Gives the two grid cell variants value equality. Two Fixed instances with the same count, or two
 * Adaptive instances with the same minSize, compare equal and hash alike.
 */
package glance.gridcells

import androidx.compose.ui.unit.Dp

/*
 * Describes the cell arrangement of a lazy grid.
 */
public sealed class GridCells {

    /*
     * Creates a grid with [count] cells.
     */
    public class Fixed(public val count: Int) : GridCells() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Only another Fixed can match, so an Adaptive never equals a Fixed.
            return when (other) {
                is Fixed -> count == other.count
                else -> false
            }
        }

        override fun hashCode(): Int {
            // The count itself is the hash, so Fixed(3) hashes to 3, in line with equals.
            return count
        }
    }

    /*
     * Cells sized from [minSize].
     */
    public class Adaptive(public val minSize: Dp) : GridCells() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return when (other) {
                is Adaptive -> minSize == other.minSize
                else -> false
            }
        }

        override fun hashCode(): Int {
            // Uses the hash of the Dp value, in line with comparing minSize in equals.
            return minSize.hashCode()
        }
    }
}
