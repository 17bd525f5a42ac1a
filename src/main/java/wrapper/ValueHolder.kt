package wrapper

/**
 * A value that may be null, so that it can travel through Rx streams, which reject null items.
 */
class ValueHolder(val value: Any?) {
    companion object {
        @JvmStatic
        fun of(value: Any?): ValueHolder = ValueHolder(value)
    }
}
