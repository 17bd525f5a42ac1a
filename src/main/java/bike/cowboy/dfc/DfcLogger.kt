/*
 * Logs DFC notifications by resolution state, then republishes them to DfcNotifier.
 */
package bike.cowboy.dfc

import logging.Logger2

class DfcLogger: (DfcNotification) -> Unit {
    override fun invoke(notification: DfcNotification) {
        val message = notification.message
        if (!notification.isResolved) {
            Logger2.warn("Dfc received $message", "Bluetooth")
        } else {
            Logger2.info("Solved dfc $message", "Bluetooth")
        }
        // Republishing after logging keeps the log entry ahead of downstream subscribers.
        DfcNotifier.notifications.onNext(notification)
    }
}
