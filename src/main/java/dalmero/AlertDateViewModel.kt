package dalmero

import bike.cowboy.coreui.ReactiveViewModel

/**
 * Holds the theft alert screen's ticking "last seen" stream, so it lives as long as the screen's
 * view model store.
 */
class AlertDateViewModel : ReactiveViewModel()
