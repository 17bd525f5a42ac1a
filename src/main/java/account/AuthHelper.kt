/*
 * Wraps a lazily created Credential Manager client for saved passwords. One call reads a stored
 * password credential as Credentials, and the other stores an email and password. Both print
 * errors and return null instead of throwing.
 */
package account

import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.fragment.app.FragmentActivity
import app.core2.AppHolder
import app.integrations.Credentials

object AuthHelper {

    private val clientLazy = lazy { CredentialManager.create(AppHolder.context) }

    /**
     * Returns null when retrieval fails, when the credential is not a password, or when building
     * Credentials throws.
     */
    suspend fun loadCredentials(activity: FragmentActivity): Credentials? {
        return runCatching {
            val response = clientLazy.value.getCredential(
                activity,
                GetCredentialRequest(listOf(GetPasswordOption()))
            )
            val credentials = runCatching {
                (response.credential as? PasswordCredential)?.let {
                    Credentials(it.id, it.password)
                }
            }.getOrElse { error ->
                error.printStackTrace()
                null
            }
            credentials
        }.getOrElse { error ->
            error.printStackTrace()
            null
        }
    }

    /**
     * Saves the pair as a password credential and returns the manager's response, or null on any
     * failure.
     */
    suspend fun fetchToken(
        activity: FragmentActivity,
        email: String,
        password: String
    ): CreateCredentialResponse? {
        return runCatching {
            clientLazy.value.createCredential(
                activity,
                CreatePasswordRequest(email, password)
            )
        }.getOrElse { error ->
            error.printStackTrace()
            null
        }
    }
}
