package plan.activation

import C4.UserService

class ServiceLazy(
    val scope: cn.a_2,
    val qualifier: an.a_2?,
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
