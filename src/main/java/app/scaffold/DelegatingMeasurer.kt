/*
 * Forwards each of four measurement calls to whatever C.T0_2 value a Compose state currently
 * holds, starting from C.Q_2(0, 0, 0, 0).
 */
package app.scaffold

/**
 * Insets that forward every call to the value held in a mutable state.
 */
class DelegatingMeasurer(
    initialMeasurable: C.T0_2 = C.Q_2(0, 0, 0, 0),
) : C.T0_2 {
    /**
     * The state is read on every call, so storing a new value changes the results of later calls.
     * A stored value that is not a C.T0_2 makes the cast throw.
     */
    val delegate: U.s0_2 = androidx.compose.runtime.mutableStateOf(initialMeasurable, U.b0_2.C0)

    override fun a(c: androidx.compose.ui.unit.Density): Int =
        (delegate.getValue() as C.T0_2).a(c)

    override fun b(c: androidx.compose.ui.unit.Density, r: androidx.compose.ui.unit.LayoutDirection): Int =
        (delegate.getValue() as C.T0_2).b(c, r)

    override fun c(c: androidx.compose.ui.unit.Density): Int =
        (delegate.getValue() as C.T0_2).c(c)

    override fun d(c: androidx.compose.ui.unit.Density, r: androidx.compose.ui.unit.LayoutDirection): Int =
        (delegate.getValue() as C.T0_2).d(c, r)

}
