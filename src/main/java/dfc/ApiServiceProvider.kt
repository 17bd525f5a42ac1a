package dfc

import app.di.CompositeApi

class ApiServiceProvider(val scope: cn.a_2, val qualifier: an.a_2, val provider: () -> Any?) : () -> Any? {
    /**
     * Passes qualifier, provider and the CompositeApi class to scope on each call.
     */
    override fun invoke(): Any? {
        return scope.a(qualifier, provider, CompositeApi::class)
    }
}
