package app.bike.ui2

import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl as e_2

val TYPE_CONFIG: (InsetterApplyTypeDsl) -> Unit = { lp: InsetterApplyTypeDsl ->
    lp.padding(horizontal = true, vertical = true, animated = false)
}

/**
 * TYPE_CONFIG is passed into this call, so changing it also changes APPLY_CONFIG.
 */
val APPLY_CONFIG: (e_2) -> Unit = { lp: e_2 ->
    lp.type(navigationBars = true, f = TYPE_CONFIG)
}
