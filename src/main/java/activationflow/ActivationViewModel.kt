package activationflow

import bike.cowboy.coreui.ReactiveViewModel

/**
 * Holds the plan activation requests of the activation screen, so they end with the screen.
 */
class ActivationViewModel : ReactiveViewModel()
