/*
 * Deferred lookup that asks the given Koin scope for the CompositeApi bound to the qualifier on
 * each call, forwarding the optional parameter supplier.
 */
package notifications

import app.di.CompositeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope as ComponentScope

class ServiceResolver(
  private val registry: ComponentScope,
  private val qualifier: Qualifier,
  private val parameters: (() -> ParametersHolder)?
) : () -> CompositeApi {
  override fun invoke(): CompositeApi {
    return registry.get(CompositeApi::class, qualifier, parameters)
  }
}
