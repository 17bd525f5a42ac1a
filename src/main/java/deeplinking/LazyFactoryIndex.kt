package deeplinking

import bike.cowboy.coreui.ReactiveViewModel

/**
 * DeepLinkingActivity's view model: holds the dynamic-link lookup while the activity waits for it.
 */
class LazyFactoryIndex : ReactiveViewModel()
