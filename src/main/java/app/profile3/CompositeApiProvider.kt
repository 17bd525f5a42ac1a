/*
 * Each invocation looks up CompositeApi in the given Koin scope with the optional qualifier and
 * parameters passed to the constructor, and returns whatever that scope resolves.
 */
package app.profile3

import app.di.CompositeApi
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope as ComponentScope

class CompositeApiProvider(private val repository: ComponentScope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> CompositeApi {
    override fun invoke(): CompositeApi {
        val clazz = CompositeApi::class
        val qualifierValue = qualifier
        val parametersValue = parameters

        return repository.get(clazz, qualifierValue, parametersValue)
    }

}
