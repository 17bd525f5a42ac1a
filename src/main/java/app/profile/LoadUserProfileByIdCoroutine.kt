package app.profile

import app.profile3.UserProfileLoader

/**
 * Loads the profile of the user with the given id.
 *
 * @param userId The user's unique identifier.
 * @return A [UserProfileRenderer] to be displayed for the user.
 */
internal suspend fun loadUserProfileByIdCoroutine(userId: String): UserProfileRenderer {
    // userId goes to the loader unchanged. A failed load reaches the caller.
    val profile = UserProfileLoader.loadProfile(userId)
    return UserProfileRenderer(profile)
}
