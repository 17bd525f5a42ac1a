/*
 * Holds a LockState set at construction, next to a lazily injected repository.
 */
package bike.state

import org.koin.java.KoinJavaComponent.getKoin

class StateHolder(val state: LockState) {

    private val backendLazy     = getKoin().inject<BikeStateRepository>()

}
