package rename

import account.UserRepository
import bike.cowboy.api.requests.BikeUpdateRequest
import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

/**
 * Sends [nickname] as the new nickname of the bike it is applied to, then emits that bike with the
 * new nickname. [kind] only tells the call sites apart.
 */
class RenameBikeFunction(
    private val nickname: String,
    private val kind: Int,
) : Function<Bike, Maybe<Bike>> {
    override fun apply(bike: Bike): Maybe<Bike> =
        UserRepository.api.updateBike(bike.id, BikeUpdateRequest(nickname = nickname))
            .andThen(Maybe.just(bike.copy(nickname = nickname)))
}
