package app.ui.kit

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
                Sj.d_2.a(applier as Sj.d_2, true, false, false, false, false, 125)
            }

            else -> {
                Sj.e_2.a(applier as Sj.e_2, false, true, PADDING_LAMBDA, 251)
            }
        }
    }
}
