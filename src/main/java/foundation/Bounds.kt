package foundation

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState

/** A scroll value kept within 0..limit. */
interface Bounds {
    val current: MutableFloatState
    val limit: FloatState
}
