package app.crash.ui

import app.core.appContext
import app.safety.Crash2
import app.safety.CrashStatus
import app.util.toEpochMillis
import bike.cowboy.app.R
import bike.cowboy.business.models.Position

class CrashUiModel(
    val model: Crash2,
) {
    val position: Position? = model.position

    init {
        // The fallback address text is resolved but not kept.
        if (position?.address == null) {
            appContext().getString(R.string.crash_address_not_available)
        }
    }

    /**
     * True whenever a reaction exists.
     */
    val hasRoute: Boolean = model.reaction != null
    val isOngoing: Boolean = model.crashType == CrashStatus.ONGOING
    val durationMinutes: Int = model.remainingSeconds()
    /**
     * Rounded to the nearest second, with halves going to even. For example, 90,600 ms gives 91
     * and 90,500 ms gives 90.
     */
    val elapsedSeconds: Int = Math.rint((model.endsAt.toEpochMillis().toDouble() - model.startedAt.toEpochMillis()) / 1000).toInt()
}
