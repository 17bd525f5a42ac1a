/*
 * A Boolean callback that ignores its argument and returns Unit.
 */
package app.profile.edit

object BooleanIgnoreLambda : kotlin.Function1<Boolean, kotlin.Unit> {
    override fun invoke(p1: Boolean) = Unit
}
