package account

import app.di.CompositeApi
import di.qualifier.Qualifier
import di.scope.ComponentScope

private class LazyDependencyProvider(
    private val scope: ComponentScope,
    private val qualifier: Qualifier,
    private val parametersProvider: () -> Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        // Each invoke asks the scope again; this provider holds no resolved instance.
        return scope.resolve(qualifier, parametersProvider, CompositeApi::class)
    }
}
