package app.ui.autolock

import bike.cowboy.coreui.ReactiveViewModel

/**
 * Holds the subscriptions of the bike details settings rows, such as the auto-lock row, for the
 * screen's lifetime.
 */
class PricingViewModel : ReactiveViewModel()
