package plan.activation

import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import C4.UserService

class ServiceLazy(
    val scope: Scope,
    val qualifier: Qualifier?,
    val parameters: Function0<*>?,
) : Function0<Any?> {
    /**
     * Each invoke repeats the call, and nothing is cached here.
     */
    override fun invoke(): Any? {
        return scope.a(
            qualifier,
            parameters,
            UserService::class
        )
    }

}
