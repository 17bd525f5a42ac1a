package app.login

import app.bootstrap.BuildInfo
import qualifier.Qualifier
import scope.ComponentScope

/**
 * Resolution is deferred: each call resolves the qualifier from the scope with the given
 * parameters.
 */
class LazyInjectFactory(
    val factory: ComponentScope,
    val qualifier: Qualifier,
    val parameters: () -> Any
) : () -> Any {

    override fun invoke(): Any {
        return factory.resolve(qualifier, parameters, BuildInfo::class)
    }
}
