/*
 * A Rule that never matches any wrapper and throws IllegalStateException if executed.
 */
package app.lambda

import app.race.view.RaceRenderer

object EmptyRule : Rule() {
    override fun matches(wrapper: Wrapper): Boolean = false

    override fun execute(renderer: RaceRenderer): Any = throw IllegalStateException("")
}
