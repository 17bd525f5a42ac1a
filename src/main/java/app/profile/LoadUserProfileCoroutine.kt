/*
 * Awaits the first account state emitted, then loads that user's profile by uuid and wraps it for
 * display.
 */
package app.profile

import account.UserRepository
import app.profile3.UserProfileLoader
import kotlinx.coroutines.rx3.await

internal suspend fun loadUserProfileCoroutine(): UserProfileRenderer {
    val user = UserRepository.firstState().await()
    val profile = UserProfileLoader.loadProfile(user.uuid)
    return UserProfileRenderer(profile)
}
