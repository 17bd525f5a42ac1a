/*
 * Singleton function object; every call ignores its argument and returns Unit.
 */
package app.ui.image

public object ThunkLambda : (z0.l0_2.a_2) -> Unit {
    public override fun invoke(scope: z0.l0_2.a_2) {
        // Intentionally does nothing.
    }
}
