package app.update

import app.api.services.ReleasesService
import injection.ComponentScope
import org.koin.core.qualifier.Qualifier

class ApiLazyProvider(private val scope: ComponentScope, private val qualifier: Qualifier?, private val parameters: Function0<*>?) :
	Function0<ReleasesService> {
	/**
	 * Resolves ReleasesService on each call; ReleaseUpdater wraps it in lazy.
	 */
	override fun invoke(): ReleasesService = scope.get(qualifier, parameters, ReleasesService::class)
}
