package analytics

/**
 * The subscription a help request is about, as sent with the "feature" property of tracked events.
 */
enum class SubscriptionFeature(val value: String) {
    COWBOY_CARE("cowboy_care"),
    THEFT_INSURANCE("theft_insurance"),
    EASY_RIDER("easy_rider"),
    COWBOY_CONNECT("cowboy_connect"),
    WARRANTY_EXTENSION("warranty_extension"),
}
