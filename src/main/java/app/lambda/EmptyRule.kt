package app.lambda

/**
 * Never matches, so execute should not be reached; calling it throws.
 */
object EmptyRule : Rule() {
    override fun matches(wrapper: Wrapper): Boolean = false

    override fun execute(renderer: RaceRenderer): Any = throw IllegalStateException("")
}
