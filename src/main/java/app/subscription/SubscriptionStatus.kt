package app.subscription

/** Where a subscription stands, from the status name the API sends ("active", "in_grace", …). */
enum class SubscriptionStatus {
    ACTIVE,
    NOT_ACTIVE,
    NOT_ELLIGIBLE,
    PENDING_PAYMENT,
    IN_GRACE,
    DEGRADED
}
