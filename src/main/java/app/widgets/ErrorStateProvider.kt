/*
 * Each call returns the State.Error JSON adapter from the given Moshi instance.
 */
package app.widgets

import bike.cowboy.coreui.State
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class ErrorStateProvider(private val resolver: Moshi) : () -> JsonAdapter<*> {
    override fun invoke(): JsonAdapter<*> = resolver.adapter(State.Error::class.java)
}
