/*
 * Resolves a CompositeApi from the given Koin scope each time it is invoked, with the optional
 * qualifier and parameters handed to the scope unchanged.
 */
package app.crash.detection

import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import app.di.CompositeApi

class ContactStoreLookup2(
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
