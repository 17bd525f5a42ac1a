/*
 * Maps the repository's distinct states to whether each equals the given state, emitting only when
 * that answer changes.
 */
package bike.state

import io.reactivex.rxjava3.core.Observable
import org.koin.java.KoinJavaComponent.getKoin

class StateObserver(private val state: LockState) {

    private val backendLazy     = getKoin().inject<BikeStateRepository>()
    /**
     * Resolved on first access, so Koin lookup waits until observeStates() is first called.
     */
    private val backend: BikeStateRepository
        get() = backendLazy.value

    fun observeStates(): Observable<Boolean>  {
        return backend.observeDistinctStates()
                               .map { it.equals(state) }
                               .distinctUntilChanged()
    }

}
