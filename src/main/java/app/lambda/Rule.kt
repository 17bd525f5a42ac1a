/*
 * Sealed base for rules: matches tests a Wrapper, and execute takes a RaceRenderer and returns any
 * value.
 */
package app.lambda

import app.race.view.RaceRenderer

sealed class Rule {
    abstract fun matches(message: Wrapper): Boolean
    abstract fun execute(event: RaceRenderer): Any
}
