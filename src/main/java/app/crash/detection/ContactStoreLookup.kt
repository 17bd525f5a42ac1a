/*
 * Resolves a CompositeApi from the given Koin scope on every call, passing the qualifier and
 * parameters function through; CrashStatusHub uses it as its lazy initializer.
 */
package app.crash.detection

import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import app.di.CompositeApi

class ContactStoreLookup(
    val storeLazy: Scope,
    val qualifier: Qualifier?,
    val defaultValue: (() -> ParametersHolder)?
) : () -> CompositeApi {
    override fun invoke(): CompositeApi = storeLazy.get(
        CompositeApi::class,
        qualifier,
        defaultValue
    )
}
