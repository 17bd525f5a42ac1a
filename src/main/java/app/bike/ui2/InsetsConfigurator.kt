/*
 * APPLY_CONFIG selects navigation bar insets and applies them through TYPE_CONFIG as unanimated
 * padding on all four sides.
 */
package app.bike.ui2

import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl

val TYPE_CONFIG: (InsetterApplyTypeDsl) -> Unit = { lp: InsetterApplyTypeDsl ->
    lp.padding(horizontal = true, vertical = true, animated = false)
}

val APPLY_CONFIG: (InsetterDsl) -> Unit = { lp: InsetterDsl ->
    lp.type(navigationBars = true, f = TYPE_CONFIG)
}
