/*
 * Wraps a DfcNotification as the payload type the banner controller reads from diagnostic states.
 */
package app.troubleshooting

import bike.cowboy.dfc.DfcNotification

data class DfcRenderer(val dfc: DfcNotification)
