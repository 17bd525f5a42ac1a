package notifications

import app.di.CompositeApi
import di.qualifier.Qualifier
import di.scope.ComponentScope
import di.scope.ParametersHolder

class ServiceResolver(
  private val registry: ComponentScope,
  private val qualifier: Qualifier,
  private val parameters: () -> ParametersHolder?
) : () -> CompositeApi {
  override fun invoke(): CompositeApi {
    // Resolves anew on each call, passing the parameters supplier, not its result.
    return registry.resolve(qualifier, parameters, CompositeApi::class)
  }
}
