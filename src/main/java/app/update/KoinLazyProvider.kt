/*
 * Resolves a CompositeApi from the stored Koin scope on each invocation, forwarding the stored
 * qualifier and parameters factory unchanged.
 */
package app.update

import app.di.CompositeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as ComponentScope
import org.koin.core.qualifier.Qualifier

class KoinLazyProvider(private val scope: ComponentScope, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<CompositeApi> {
	override fun invoke(): CompositeApi = scope.get(CompositeApi::class, qualifier, parameters)
}
