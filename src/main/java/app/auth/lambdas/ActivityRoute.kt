package app.auth.lambdas

import androidx.fragment.app.FragmentActivity
import account.AuthHelper

class ActivityRoute(private val activity: FragmentActivity): suspend () -> Any? {

    /**
     * A missing credential throws; the result is returned untyped, so callers must cast it.
     */
    override suspend fun invoke(): Any? =
        AuthHelper.loadCredentials(activity)
        .let { requireNotNull(it) }
}
