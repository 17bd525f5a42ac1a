package staggered

import androidx.compose.runtime.MutableFloatState

/** Holds the scroll that LambdaDispatcher case 7 sets. */
interface Pinner {
    val scroll: Scroll

    interface Scroll {
        val amount: MutableFloatState
    }
}
