/*
 * Each call returns the State.Loading JSON adapter from the given Moshi instance.
 */
package app.widgets

import bike.cowboy.coreui.State
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class LoadingStateProvider(private val resolver: Moshi) : () -> JsonAdapter<*> {
    override fun invoke(): JsonAdapter<*> = resolver.adapter(State.Loading::class.java)
}
