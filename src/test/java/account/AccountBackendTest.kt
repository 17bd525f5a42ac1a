/*
 * Backend tests of the account flow: a new email signs up, signs out, is refused with 401 and
 * signs in again; and a profile edit is read back from the server.
 */
package account

import app.account.UiState
import app.auth.lambdas.EmailAvailabilityCheck
import backend.BackendTest
import bike.cowboy.api.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Sign-up, sign-in, sign-out and the profile: auth/ and users/me. */
class AccountBackendTest : BackendTest() {

    @Test
    fun aRiderWhoSignedUpCanSignOutAndSignInAgain() {
        val email = newEmail()
        // The check reads false before sign-up and true after, so true means the email is taken.
        assertFalse(runBlocking { EmailAvailabilityCheck(email)() })

        signUp(email, "secret-pass")
        assertTrue(runBlocking { EmailAvailabilityCheck(email)() })

        UserRepository.logout().blockingAwait()
        // The signed-out session no longer opens users/me.
        val refused = assertThrows(RuntimeException::class.java) { refreshedRider() }
        // The refusal arrives as a RuntimeException whose cause is the ApiException.
        assertEquals(401, (refused.cause as ApiException).statusCode)

        assertEquals(email, signIn(email, "secret-pass").info.email)
        assertEquals(email, refreshedRider().info.email)
    }

    @Test
    fun anEditedProfileIsWhatTheServerGivesBack() {
        newRider()

        val edited = runBlocking { UserRepository.changeUserInfo(UiState(firstName = "Grace", displayName = "gracie")) }

        assertEquals("Grace", edited.info.firstName)
        // Reading after a refresh shows the edit was stored, not only echoed back.
        assertEquals("gracie", refreshedRider().info.displayName)
    }
}
