/*
 * Resolves a ReleasesService from the stored Koin scope each time it is invoked, passing the
 * stored qualifier and parameters factory through unchanged.
 */
package app.update

import app.api.services.ReleasesService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as ComponentScope
import org.koin.core.qualifier.Qualifier

class ApiLazyProvider(private val scope: ComponentScope, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
	Function0<ReleasesService> {
	override fun invoke(): ReleasesService = scope.get(ReleasesService::class, qualifier, parameters)
}
