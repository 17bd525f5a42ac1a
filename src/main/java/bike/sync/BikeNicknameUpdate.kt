/*
 * Sends a nickname change for one bike id to the composite API as a Completable.
 */
package bike.sync

import app.core2.AppHolder
import app.di.CompositeApi
import bike.cowboy.api.requests.BikeUpdateRequest
import io.reactivex.rxjava3.core.Completable
import app.di3.DataSource as Supplier

public class BikeNicknameUpdate(
    private val bikeId: Int,
    private val nickname: String,
) : Supplier<Completable> {
    private val apiLazy: Lazy<CompositeApi> = AppHolder.koin.inject()

    override fun execute(): Completable {
        // Only the nickname is passed, with surrounding whitespace trimmed, so "  Rex " is sent as
        // "Rex".
        val request = BikeUpdateRequest(nickname = nickname.trim())
        return apiLazy.value.updateBike(
            id = bikeId,
            bike = request,
        )
    }
}
