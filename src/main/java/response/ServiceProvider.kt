/*
 * Zero-argument function that resolves CompositeApi from the Koin scope using the stored qualifier
 * and parameters. It asks the scope again on every call.
 */
package response

import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import app.di.CompositeApi

class ServiceProvider(
    private val factory: Scope,
    private val qualifier: Qualifier,
    private val parameters: ParametersDefinition
) : () -> Any {

    override fun invoke(): Any {
        return factory.get(CompositeApi::class, qualifier, parameters)
    }

}
