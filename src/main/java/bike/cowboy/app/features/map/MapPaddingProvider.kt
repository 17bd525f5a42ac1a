/*
 * Supplies the fragment's map padding, computed from the latest UI state, which is null before the
 * first emission.
 */
package bike.cowboy.app.features.map

class MapPaddingProvider(private val fragment: MapFragment) : () -> List<Int> {
    override fun invoke(): List<Int> {
        val state = fragment.navigationViewModel.listen().value
        return fragment.computeMapPadding(state)
    }
}
