/*
 * Maps RxJava stream values according to kind. Kind 0 turns an API insurance Subscription into its
 * domain form, 1 takes a User's insurance, and any other kind takes an
 * UpdatePaymentEmailResponse's email.
 */
package plan.activation

import subscriptions.toInsuranceSubscription as toDomain
import bike.cowboy.api.models.insurance.Subscription
import bike.cowboy.api.reponses.UpdatePaymentEmailResponse
import io.reactivex.rxjava3.functions.Function
import app.integrations.User

class MappingFunction(
    private val kind: Int,
) : Function<Any, Any> {
    companion object {
        val SUBSCRIPTION_MAPPER = MappingFunction(0)
        val ACCOUNT_MAPPER = MappingFunction(1)
        val EMAIL_MAPPER = MappingFunction(2)
    }

    /**
     * The input is cast, without a check, to the type its kind expects, so a mismatched value
     * throws ClassCastException inside the stream.
     */
    override fun apply(source: Any): Any {
        return when (kind) {
            0 -> (source as Subscription).toDomain()
            1 -> (source as User).insurance
            // 2
            else -> (source as UpdatePaymentEmailResponse).email
        }
    }
}
