package dalmero

import java.time.ZonedDateTime

/**
 * The data DalmeRoDateBinder expects; alertDate is formatted into the last-seen text.
 */
internal class AlertDateHolder(val alertDate: ZonedDateTime)
