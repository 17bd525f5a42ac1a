package bike.cowboy.dfc

import app.logging.Logger2

class DfcLogger: (DfcNotification) -> Unit {
    override fun invoke(notification: DfcNotification) {
        val message = notification.message
        if (!notification.isResolved) {
            Logger2.logWarning("Bluetooth", "Dfc received $message")
        } else {
            Logger2.logInfo("Solved dfc $message", "Bluetooth")
        }
        // Every notification, resolved or not, is republished after logging.
        DfcNotifier.notifications.onNext(notification)
    }
}
