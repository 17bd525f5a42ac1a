/*
 * Returns a fixed twelve-hour duration each time it is invoked.
 */
package app.bike2

import java.time.Duration

object DurationProvider : () -> Duration {
    override fun invoke() = Duration.ofHours(12) as Duration
}
