/*
 * Wraps a no-argument block as a function value, returning whatever the block returns.
 */
package app.ui.image

class ForwardingLambda(@JvmField val block: () -> Any?) : () -> Any? {

    override fun invoke(): Any? {
        return block()
    }
}
