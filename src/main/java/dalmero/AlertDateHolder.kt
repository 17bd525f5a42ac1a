/*
 * Carries one ZonedDateTime, which TheftAlertDateBinder reads back as state data.
 */
package dalmero

import java.time.ZonedDateTime

internal class AlertDateHolder(val alertDate: ZonedDateTime)
