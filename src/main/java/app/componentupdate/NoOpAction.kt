/*
 * A single shared zero-argument callback whose invoke does nothing.
 */
package app.componentupdate

public object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
