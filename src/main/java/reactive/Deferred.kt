package reactive

/** A value computed when first asked for. */
interface Deferred {
    /** Computes the value. */
    fun interface Computation {
        operator fun invoke(): Any?
    }
}
