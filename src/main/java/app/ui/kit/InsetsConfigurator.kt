package app.ui.kit

import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Insetter configuration blocks: kind 0 configures a type block, any other kind configures an
 * applyInsetter block that uses [PADDING_LAMBDA].
 */
class InsetsConfigurator(val kind: Int) : (Any) -> Unit {
    companion object {

        /**
         * MARGIN_LAMBDA has kind 1, so invoking it passes PADDING_LAMBDA (kind 0) on as the nested
         * block.
         */
        val MARGIN_LAMBDA: InsetsConfigurator =
            InsetsConfigurator(1)
        val PADDING_LAMBDA: InsetsConfigurator =
            InsetsConfigurator(0)
    }

    override fun invoke(applier: Any) {
        when (kind) {
            0 -> {
                (applier as InsetterApplyTypeDsl).margin(top = true)
            }

            else -> {
                (applier as InsetterDsl).type(statusBars = true, f = PADDING_LAMBDA)
            }
        }
    }
}
