/*
 * A singleton function object that returns a one-hour Duration on each call.
 */
package app.trips

import java.time.Duration

object OneHourDuration : () -> Duration {
    override fun invoke(): Duration = Duration.ofHours(1)
}
