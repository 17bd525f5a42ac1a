/*
 * Defers resolving BuildInfo from a Koin scope until invoked, passing the optional qualifier and
 * parameter supplier on each call.
 */
package app.login

import app.bootstrap.BuildInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope as ComponentScope

class LazyInjectFactory(
    val factory: ComponentScope,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        return factory.get(BuildInfo::class, qualifier, parameters)
    }
}
