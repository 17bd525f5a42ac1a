/*
 * Keeps the support chat client and crash reports in step with login state. A Connected state logs
 * the user into Intercom with id, email and hash, and sets the device language. Any other state
 * logs out. The when yields whether a user is logged in. When the build variant enables crash
 * reporting, that result picks the value of the Crashlytics user-login key.
 */
package app.battery

import account.ConnectionState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateCollector(
    private val config: TripUsageConfig,
): FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        when (value) {
            is ConnectionState.Connected -> {
                // User logged in
                val user = value.user
                val intercom = Intercom.client()
                intercom
                    .loginIdentifiedUser(
                        Registration.create()
                            .withUserId(user.id.toString())
                            .withEmail(user.info.email),
                    )
                intercom.setUserHash(user.intercomToken)
                Intercom.client().updateUser(
                    UserAttributes
                        .Builder()
                        .withLanguageOverride(Locale.getDefault().language)
                        .build(),
                )
                // This true reaches also below and marks value as Connected, which the cast there
                // relies on.
                true
            }

            else -> {
                // User logged out
                Intercom.client().logout()
                false
            }
        }.also { isLoggedIn ->
            if (config.buildVariant.isCrashReportingEnabled.value as Boolean) {
                // The key holds the email when logged in, otherwise Not connected.
                FirebaseCrashlytics.getInstance()
                    .setCustomKey(
                        "user-login",
                        if (isLoggedIn) (value as ConnectionState.Connected).user.info.email else "Not connected",
                    )
            }
        }
    }
}
