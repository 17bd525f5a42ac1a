package app.options

import org.koin.core.Koin as AppComponent

/**
 * Private constructor, so no code outside this class can create an instance.
 */
class Options private constructor() {
    val helper = AppComponent()

    val enabled = true

    companion object
}
