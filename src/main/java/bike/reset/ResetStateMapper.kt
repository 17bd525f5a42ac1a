/*
 * An enum whose constants act as RxJava predicates on lock states and as mappers that wrap a Bike
 * in a BikeRenderer.
 */
package bike.reset

import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.business.models.Bike
import bike.state.LockState.CONNECTING as Connecting
import bike.state.LockState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

enum class ResetStateMapper : Predicate<LockState>, Function<Bike, BikeRenderer> {
    notIdleFilter,
    renderMapper1,
    renderMapper2,
    renderMapper3,
    renderMapper4,
    renderMapper5,
    renderMapper6;

    override fun test(t: LockState): Boolean {
        return when (this) {
            // notIdleFilter keeps every state except Connecting. Every other constant keeps only
            // Connecting.
            notIdleFilter -> t != Connecting
            else -> t == Connecting
        }
    }

    /**
     * Every constant maps the same way, so the renderMapper constants differ only by name.
     */
    override fun apply(t: Bike): BikeRenderer {
        return BikeRenderer(t)
    }
}
