package app.ble

import app.bike.ui.EventConsumer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class StateMapper(
    val owner: BikeBleManager,
    val kind: Int,
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> {
                value as Unit
                // The `!!` relies on StateFilter kind 0 having already checked that deviceInfo is
                // non-null. A failed attempt ends itself, not the trigger chain.
                owner.disconnect(owner.connection.deviceInfo!!).onErrorComplete()
            }

            else -> {
                // Other kinds ignore the state value. EventConsumer runs when the returned Single
                // is subscribed.
                value as ConnectionState
                val client = owner.connection
                val request = client.rssiRequest()
                Single.create(io.sentry.android.core.RxBridge(request, 5))
                    .doOnSubscribe(EventConsumer(request, 12))
            }
        }
    }
}
