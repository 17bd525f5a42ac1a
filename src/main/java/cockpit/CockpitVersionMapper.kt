/*
 * Maps a controller status to its cockpit-version read, used as the flatMap step when reading the
 * version.
 */
package cockpit

import app.bike.facade.BatteryStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Version-read operation mapper. */
object CockpitVersionMapper : Function<BatteryStatus, Single<String>> {
    override fun apply(status: BatteryStatus): Single<String> = status.readCockpitVersion()
}
