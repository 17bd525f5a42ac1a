/*
 * Each call builds a new CoroutineScope from a combined context plus a ScopeExceptionHandler keyed
 * by A_2.b.
 */
package coroutines

import Il.A_2
import Il.S_2
import kotlinx.coroutines.CoroutineScope

object CoroutineScopeProvider : () -> Any? {
    override fun invoke(): Any? {
        val context = S_2.c.plus(nm.b_2.f())
        val key = A_2.b
        return CoroutineScope(context.plus(ScopeExceptionHandler(key)))
    }
}
