/*
 * Resolves DfcsApi from the Koin scope with the stored qualifier and parameter supplier on every
 * invocation, so the lookup waits until the function is called.
 */
package dfc

import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import app.cyleren.DfcsApi

class DfcServiceProvider(val scope: Scope, val namedInfo: Qualifier, val parametersCreator: () -> ParametersHolder) : () -> Any? {
    override fun invoke(): Any? {
        return scope.get<DfcsApi>(DfcsApi::class, namedInfo, parametersCreator)
    }
}
