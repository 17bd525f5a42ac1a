package app.auth.lambdas

import androidx.fragment.app.FragmentActivity
import account.AuthHelper
import results.requireReferent

class ActivityRoute(private val activity: FragmentActivity): suspend () -> Any? {

    /**
     * The credentials result goes through requireReferent and is returned untyped, so callers must
     * cast it.
     */
    override suspend fun invoke(): Any? =
        AuthHelper.loadCredentials(activity)
        .requireReferent()
}
