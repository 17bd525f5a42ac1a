package app.subscription2

/**
 * The kinds of subscription plan, by the plan's type code. Callers branch on the ordinal
 * (SubscriptionDetails, SubscriptionStateRenderer, SubscriptionActionClickListener): 2 is the theft
 * insurance and 3 the care plan, so the declaration order must stay.
 */
enum class SubscriptionType(val code: String, private val trackingKey: String) {
    CONNECT("connect", "connect"),
    EASY_RIDER("easy_rider", "easy_rider"),
    THEFT_INSURANCE("theft", "theft_insurance"),
    COWBOY_CARE("care", "cowboy_care"),
    WARRANTY_EXTENSION("warranty_extension", "warranty_extension");

    /** The type name that analytics events carry. */
    class Tracking(val key: String) {
        val type: String get() = key
    }

    fun trackingInfo(): Tracking? = Tracking(trackingKey)

    fun trackingProduct(): Tracking? = Tracking(trackingKey)

    companion object {
        val all: List<SubscriptionType> = values().toList()
    }
}
