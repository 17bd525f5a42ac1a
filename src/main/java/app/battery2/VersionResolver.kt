package app.battery2


internal class VersionResolver(private val source: BaseItemList, private val mode: Int) : () -> Any? {

    /**
     * Mode 0 builds a device name; any other mode reads version.
     */
    override fun invoke(): Any? = when (mode) {
        // Example: manufacturer "Acme", model "X1" gives "Acme X1" when the model does not contain the manufacturer.
        0 -> if (source.manufacturer().isEmpty()) {
            source.model()
        } else if (source.model().contains(source.manufacturer())) {
            source.model()
        } else {
            "${source.manufacturer()} ${source.model()}"
        }
        else -> source.version().let {
            it.split('.').first() as String
        }
    }
}
