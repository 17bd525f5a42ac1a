/*
 * Derives display values from a Crash2: its position, whether a reaction route exists, whether the
 * crash is ongoing, and the countdown's remaining and total seconds.
 */
package app.crash.ui

import app.core2.AppHolder
import app.safety.Crash2
import app.safety.CrashStatus
import datastore.toEpochMillis
import bike.cowboy.app.R
import bike.cowboy.business.models.Position

class CrashUiModel(
    val crash: Crash2,
) {
    val position: Position? = crash.position

    init {
        // The fallback address text is resolved but not kept.
        if (position?.address == null) {
            AppHolder.context.getString(R.string.crash_address_not_available)
        }
    }

    val hasRoute: Boolean = crash.reaction != null
    val isOngoing: Boolean = crash.crashType == CrashStatus.ONGOING
    val secondsLeft: Int = crash.remainingSeconds()
    /**
     * The span from start to end in milliseconds is rounded to whole seconds with rint, so 90 400
     * ms gives 90, and 90 500 ms also gives 90 because ties round to even.
     */
    val totalSeconds: Int = Math.rint((crash.endsAt.toEpochMillis().toDouble() - crash.startedAt.toEpochMillis()) / 1000).toInt()
}
