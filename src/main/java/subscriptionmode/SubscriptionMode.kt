package subscriptionmode

/**
 * Which subscription the subscription screen shows.
 */
enum class SubscriptionMode {
    CARE,
    THEFT,
    EASY_RIDER,
    CONNECT,
    WARRANTY_EXTENSION,
}
