package app.routing

import androidx.lifecycle.LiveDataScope
import app.places.PlacesRepository
import bike.cowboy.api.requests.PlaceHitHistoryRequest
import bike.cowboy.coreui.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await

/**
 * The liveData block run when navigation to a place starts: it records the place in the user's
 * place history. A place without an id records nothing and emits nothing.
 *
 * [continuation] is the slot a compiled suspend lambda keeps for its caller; it is always passed
 * null and never read.
 */
class PlaceRouteLoader(
    private val placeId: String?,
    private val continuation: Continuation<*>?,
) : suspend (LiveDataScope<State<Any>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<State<Any>>) {
        val id = placeId ?: return
        scope.emit(State.Loading())
        try {
            PlacesRepository.api().postPlaceHit(PlaceHitHistoryRequest(id)).await()
            scope.emit(State.Success(Unit))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            scope.emit(State.Error(e))
        }
    }
}
