package app.subscription

/** Where the next renewal's payment stands, from the status name the API sends. */
enum class RenewalStatus {
    PENDING,
    PAID,
    CANCELLED
}
