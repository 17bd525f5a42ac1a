/*
 * Each call builds a Moshi adapter for State.Success, parameterized by the StateAdapter's class.
 */
package app.widgets

import bike.cowboy.app.features.widgets.shared.StateAdapter
import bike.cowboy.coreui.State
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class StateTypeProvider(private val resolver: Moshi, private val adapter: StateAdapter<*>) : () -> JsonAdapter<*> {
    override fun invoke(): JsonAdapter<*> {
        // State.Success<T>, owned by State, with T taken from the adapter's class
        val c = Types.newParameterizedTypeWithOwner(State::class.java, State.Success::class.java, adapter.aClass.java)
        // The adapter is typed as Any, because T is known only at runtime.
        return resolver.adapter<Any>(c)
    }
}
