/*
 * A no-argument callback whose invocation does nothing at all.
 */
package app.map.placesheet

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
