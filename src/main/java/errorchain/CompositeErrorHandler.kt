package errorchain

/**
 * Offers an error to each of [interceptors] in order, then to [handler]; the first that returns
 * true has handled it.
 */
class CompositeErrorHandler(
    private val handler: (Throwable) -> Boolean,
    private val interceptors: Array<(Throwable) -> Boolean>,
) : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean =
        interceptors.any { it(throwable) } || handler(throwable)
}
