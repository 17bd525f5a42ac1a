package app.mapping

import bike.cowboy.coreui.ReactiveViewModel

/**
 * Scoped to the guide-me fragment: holds the signal strength subscription, which ends when the
 * fragment is gone.
 */
class GuideMeViewModel : ReactiveViewModel()
