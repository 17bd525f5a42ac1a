/*
 * A privately constructed holder of a new Koin instance and an always-true flag.
 */
package app.options

import org.koin.core.Koin

class Options private constructor() {
    val helper = Koin()

    val enabled = true

    companion object
}
