package staggered

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Remeasurement

/** The scroll state of a staggered list, as LambdaDispatcher case 6 scrolls it. */
interface StaggeredState {
    val scrollPosition: ScrollPosition

    /** The sub-pixel part of the last scroll, carried into the next one. */
    var scrollRemainder: Float
    val maxScroll: Float
    var lastScrollDelta: Float
    val scrollingForward: MutableState<Boolean>

    /** The last [LayoutResult]. */
    val layoutResult: State<Any?>
    val layoutInvalidation: MutableState<Unit>
    val remeasurement: State<Remeasurement?>

    fun applyLayoutResult(result: LayoutResult, shifted: Boolean)

    /** The first visible line as an index plus a fraction of a line. */
    interface ScrollPosition {
        val index: FloatState
        val offset: MutableFloatState
        val owner: LineOwner
    }

    interface LineOwner {
        /** One line's size in pixels. */
        fun lineSize(): Int
    }
}
