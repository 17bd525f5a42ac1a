/*
 * A timestamped on/off reading, kept in the Bluetooth and tracking logs.
 */
package app.battery

import java.time.ZonedDateTime

data class BooleanLog(
    val dateTime: ZonedDateTime,
    val isOn: Boolean,
)
