package bike.cowboy.business.models

import androidx.annotation.Keep
import java.io.Serializable
import java.time.ZonedDateTime

/**
 * Whether the bike is crashed now, and when its last crash started (null if it never crashed).
 */
@Keep
data class Crash(
    val isCrashed: Boolean,
    val lastCrashDateTime: ZonedDateTime?
) : Serializable
