/*
 * Runs block once per call and shapes its result by caseId: a constant, an unwrapped scope, a
 * guarded list or a set.
 */
package app.scaffold

import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/** Suppliers built around [block], one per [caseId]. */
class SwitchSupplier(private val block: () -> Any?, private val caseId: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        0 -> { block(); true }
        1 -> { block(); Unit }
        2 -> { block(); true }
        3 -> { val n = block() as MemberScope; if (n is AbstractScopeAdapter) n.getActualScope() else n }
        // Only SSLPeerUnverifiedException becomes an empty list; any other exception propagates.
        // Ids of 5 and up, and negative ids, collect the iterable into a set, which drops
        // duplicates.
        4 -> try {
            block() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any?>()
        }
        else -> (block() as Iterable<*>).toSet()
    }
}
