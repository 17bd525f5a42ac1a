package app.help

import bike.cowboy.coreui.ReactiveViewModel

/**
 * Holds the help screen's stream of unread support conversations, so it lives as long as the
 * screen's view model store.
 */
class NotificationRequest2 : ReactiveViewModel()
