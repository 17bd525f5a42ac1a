package app.contacts

import bike.cowboy.coreui.ReactiveViewModel

/**
 * Holds the emergency contact screen's contact load and save, so they live as long as the screen's
 * view model store.
 */
class CallbackHolder : ReactiveViewModel()
