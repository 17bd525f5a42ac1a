package plan.activation

import org.koin.core.context.GlobalContext
import B4.CompositeApi
import Va.Supplier
import bike.cowboy.api.requests.RequestPlanActivation

class PlanActivationRepository(
    val activationCode: String,
) : Supplier<Any> {

    val api: Lazy<CompositeApi>

    init {
        // root scope of the global dependency container
        val scope = GlobalContext.get().scopeRegistry.rootScope
        // The lookup waits until the first get and runs at most once, under a lock, even across
        // threads.
        api = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            scope.a(null, null, CompositeApi::class) as CompositeApi
        }
    }

    override fun get(): Any {
        // Each get builds a new activatePlan call with the same code.
        val single = api.value.activatePlan(RequestPlanActivation(activationCode))
            .map(MappingFunction.SUBSCRIPTION_MAPPER)
        return single
    }
}
