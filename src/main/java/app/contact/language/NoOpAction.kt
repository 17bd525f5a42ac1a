/*
 * Stateless callback that does nothing, used for cells whose taps are ignored.
 */
package app.contact.language

object NoOpAction : (()->Unit) {
    override fun invoke() = Unit
}
