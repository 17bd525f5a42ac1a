/*
 * Serves as an RxJava Function that turns an untyped list of places into one PlaceRenderer per
 * place, in input order.
 */
package places.render

import bike.cowboy.business.models.Place
import io.reactivex.rxjava3.functions.Function

class PlacesToRenderers(private val kind: Int) : Function<Any, List<PlaceRenderer>> {

    /** The places streams carry their lists untyped. */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any) = apply(value as List<Place>)

    /**
     * Both kinds map the same way, so the two shared mappers give equal results.
     */
    fun apply(input: List<Place>) = when (kind) {
        0 -> input.map { PlaceRenderer(it) }
        else -> input.map { PlaceRenderer(it) }
    }

    companion object {
        @JvmField
        val DEFAULT_MAPPER = PlacesToRenderers(0)

        @JvmField
        val ALTERNATE_MAPPER = PlacesToRenderers(1)
    }
}
