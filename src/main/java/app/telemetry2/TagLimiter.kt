/*
 * A TagPolicy whose rules list holds five TagTransform values and a ReactiveHandler built from
 * this limiter and 10, with four reserved keys shared by all instances.
 */
package app.telemetry2

import app.logging.InternalLogger
import app.nickname.ReactiveHandler

internal class TagLimiter(val internalLogger: InternalLogger) : TagPolicy {
    val rules = listOf(
        TagTransform.FIRST,
        TagTransform.SECOND,
        TagTransform.THIRD,
        TagTransform.FOURTH,
        TagTransform.FIFTH,
        ReactiveHandler(this, 10)
    )

    companion object {
        val reservedKeys = setOf("host", "device", "source", "service")
    }
}
