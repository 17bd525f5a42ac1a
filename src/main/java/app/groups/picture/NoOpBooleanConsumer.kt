/*
 * Boolean callback that does nothing with its argument.
 */
package app.groups.picture

object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
