package app.mapping

import app.drawing.AppUtils
import app.safety.Crash2
import app.safety.CrashStatus
import app.safety.Reaction
import bike.cowboy.api.models.safety.Crash

object AnimationHelper {
    /**
     * The API crash as the app's Crash2. The type and reaction strings name their constants, in
     * any case; an unknown string gives null.
     */
    fun toCrash2(crash: Crash): Crash2 = Crash2(
        crash.startedAt,
        crash.endsAt,
        crash.position?.let { with(AppUtils) { it.toModelPosition() } },
        Reaction.values().firstOrNull { it.name.equals(crash.reaction, ignoreCase = true) },
        CrashStatus.values().firstOrNull { it.name.equals(crash.type, ignoreCase = true) },
        crash.willAlertContacts
    )
}
