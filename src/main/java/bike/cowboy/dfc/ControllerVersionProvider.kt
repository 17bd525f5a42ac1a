package bike.cowboy.dfc

import app.controller.ControllerApi
import app.core2.AppHolder

/**
 * Lazily resolves the controller API used to read the controller version.
 */
class ControllerVersionProvider() {
    /**
     * Koin resolves this on first access, not at construction.
     */
    val controllerVersionLazy by AppHolder.koin.inject<ControllerApi>()

    companion object
}
