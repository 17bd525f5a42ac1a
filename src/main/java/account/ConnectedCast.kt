/*
 * Casts a state to Connected, and throws for any other state, so filter first.
 */
package account

import io.reactivex.rxjava3.functions.Function

internal object ConnectedCast : Function<ConnectionState, ConnectionState.Connected> {
    override fun apply(it: ConnectionState): ConnectionState.Connected = it as ConnectionState.Connected
}
