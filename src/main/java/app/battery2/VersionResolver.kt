package app.battery2

import Gl.y_2
import ak.L_2

internal class VersionResolver(private val source: BaseItemList, private val mode: Int) : () -> Any? {

    /**
     * Mode 0 builds a device name; any other mode reads version.
     */
    override fun invoke(): Any? = when (mode) {
        // Example: manufacturer "Acme", model "X1" gives "Acme X1" when y_2.r is false.
        0 -> if (source.manufacturer().isEmpty()) {
            source.model()
        } else if (y_2.r(source.model(), source.manufacturer(), false)) {
            source.model()
        } else {
            "${source.manufacturer()} ${source.model()}"
        }
        else -> source.version().let {
            L_2.K(y_2.M(it, charArrayOf('.'))) as String
        }
    }
}
