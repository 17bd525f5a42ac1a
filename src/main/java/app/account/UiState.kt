package app.account

import java.util.Optional

/**
 * The fields of an edit to the signed-in user's info; a field left null is not changed, and
 * an empty Optional clears a social link.
 */
data class UiState(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val displayName: String? = null,
    val facebookUrl: Optional<String>? = null,
    val instagramUsername: Optional<String>? = null,
    val phoneNumber: String? = null,
    val bio: String? = null,
    val hasSocialFeatures: Boolean? = null,
    val shouldSyncTripsWithStrava: Boolean? = null,
)
