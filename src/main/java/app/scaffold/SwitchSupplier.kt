package app.scaffold

import javax.net.ssl.SSLPeerUnverifiedException

/** Suppliers built around [block], one per [caseId]. */
class SwitchSupplier(private val block: () -> Any?, private val caseId: Int) : () -> Any? {
    /**
     * block runs exactly once in every case. Cases 0 and 2 behave the same.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> { block(); true }
        1 -> { block(); Unit }
        2 -> { block(); true }
        3 -> { val n = block() as ml.n_2; if (n is ml.a_2) n.h() else n }
        4 -> try {
            block() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            ak.N_2.b
        }
        else -> (block() as Iterable<*>).toSet()
    }
}
