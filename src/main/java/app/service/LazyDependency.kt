package app.service

import app.di.CompositeApi

class LazyDependency(
    private val resolver: cn.a_2,
    private val qualifier: an.a_2,
    private val parametersProvider: () -> Any?
) : () -> Any? {

    /**
     * Calls the resolver anew on every invocation; this class keeps no result.
     */
    override fun invoke(): Any? =
        resolver.a(qualifier, parametersProvider, CompositeApi::class)
}
