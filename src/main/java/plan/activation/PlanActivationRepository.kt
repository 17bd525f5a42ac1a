/*
 * Supplies an RxJava stream that activates a subscription plan with the stored code and maps the
 * reply to the domain subscription. The API is resolved from the global Koin root scope.
 */
@file:OptIn(KoinInternalApi::class)

package plan.activation

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import app.di.CompositeApi
import io.reactivex.rxjava3.functions.Supplier
import bike.cowboy.api.requests.RequestPlanActivation

class PlanActivationRepository(
    val activationCode: String,
) : Supplier<Any> {

    val api: Lazy<CompositeApi>

    init {
        // root scope of the global dependency container
        val scope = GlobalContext.get().scopeRegistry.rootScope
        // The root scope is read in init, so Koin must already be started at construction.
        // CompositeApi itself is resolved only on the first get.
        api = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            scope.get<CompositeApi>(CompositeApi::class, null, null)
        }
    }

    override fun get(): Any {
        val single = api.value.activateSubscription(RequestPlanActivation(activationCode))
            .map(MappingFunction.SUBSCRIPTION_MAPPER)
        return single
    }
}
