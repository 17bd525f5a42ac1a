/*
 * Resolves AutoUnlockApi from the held Koin scope and qualifier each time it is invoked;
 * BikeSettingsStreams uses it as a lazy initializer.
 */
package app.settings.di

import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import app.autounlock3.AutoUnlockApi

class LazyDependencyInit(
    val registry: Scope,
    val qualifier: Qualifier?,
    val parameters: (() -> Any?)?
) : () -> AutoUnlockApi {

    override fun invoke(): AutoUnlockApi {

        return registry.get<AutoUnlockApi>(qualifier)
    }

}
