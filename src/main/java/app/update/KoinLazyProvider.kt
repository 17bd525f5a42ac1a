package app.update

import app.di.CompositeApi
import injection.ComponentScope
import org.koin.core.qualifier.Qualifier

/**
 * Resolves CompositeApi on each call; wrap it in lazy to resolve it once.
 */
class KoinLazyProvider(private val scope: ComponentScope, private val qualifier: Qualifier?, private val parameters: Function0<*>?) : Function0<CompositeApi> {
	override fun invoke(): CompositeApi = scope.get(qualifier, parameters, CompositeApi::class)
}
