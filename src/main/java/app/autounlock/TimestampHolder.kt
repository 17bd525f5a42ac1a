/*
 * Holds a mutable last-updated time, which is null until set, and a bike state repository that
 * Koin resolves on first access.
 */
package app.autounlock

import bike.state.BikeStateRepository
import java.time.ZonedDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimestampHolder : KoinComponent {

    private val _service by inject<BikeStateRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    var lastUpdated: ZonedDateTime? = null

}
