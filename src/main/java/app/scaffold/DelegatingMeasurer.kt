package app.scaffold

/**
 * Insets that forward every call to the value held in a mutable state.
 */
class DelegatingMeasurer(
    initialMeasurable: C.T0_2 = C.Q_2(0, 0, 0, 0),
) : C.T0_2 {
    /**
     * Every method reads delegate at call time, so replacing its value changes all four results.
     * The default holds four zeros.
     */
    val delegate: U.s0_2 = U.u_2.A(initialMeasurable, U.b0_2.C0)

    override fun a(c: V0.c_2): Int =
        (delegate.getValue() as C.T0_2).a(c)

    override fun b(c: V0.c_2, r: V0.r_2): Int =
        (delegate.getValue() as C.T0_2).b(c, r)

    override fun c(c: V0.c_2): Int =
        (delegate.getValue() as C.T0_2).c(c)

    override fun d(c: V0.c_2, r: V0.r_2): Int =
        (delegate.getValue() as C.T0_2).d(c, r)

}
