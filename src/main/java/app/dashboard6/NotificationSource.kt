package app.dashboard6

import app.dashboard7.DashboardProvider
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Resolves the dashboard provider from [scope] when DashboardConstants.stateLazy is first read. */
class NotificationSource(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> DashboardProvider {
    override fun invoke(): DashboardProvider = scope.get(DashboardProvider::class, qualifier, parameters)
}
