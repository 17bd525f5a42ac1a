package response

import app.di.CompositeApi

class ServiceProvider(
    private val factory: cn.a_2,
    private val qualifier: an.a_2,
    private val parameters: () -> Any
) : () -> Any {

    /**
     * Delegates to factory on every call, because this class keeps nothing between calls.
     */
    override fun invoke(): Any {
        return factory.a(qualifier, parameters, CompositeApi::class)
    }

}
