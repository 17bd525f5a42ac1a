package insets

import android.view.View
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.applyInsetter

/**
 * Applies the window insets that [configure] sets up on an insetter DSL (such as one of the
 * shared app.map.controls.InsetsConfigurator instances) to this view.
 */
fun View.applyInsets(configure: (Any?) -> Any?): Insetter = applyInsetter { configure(this) }
