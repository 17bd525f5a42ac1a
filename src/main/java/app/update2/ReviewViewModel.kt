package app.update2

import bike.cowboy.coreui.ReactiveViewModel

/**
 * Holds the in-app review and app update streams, so they are disposed of with the screen that
 * started them.
 */
class ReviewViewModel : ReactiveViewModel()
