package app.click

/**
 * Returns the same instance unchanged, never a copy.
 */
object IdentityItemFunction : (wj.b_2) -> wj.b_2 {
    override fun invoke(st: wj.b_2): wj.b_2 = st
}
