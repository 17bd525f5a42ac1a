/*
 * Requests a user refresh each time a connected state arrives.
 */
package account

internal object ConnectedNotifier : (ConnectionState.Connected) -> Unit {
    override fun invoke(it: ConnectionState.Connected) {
        UserRepository.refreshSignal.onNext(Unit)
    }
}
