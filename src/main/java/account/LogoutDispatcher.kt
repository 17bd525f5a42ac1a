package account

import app.core2.AppHolder
import bike.cowboy.api.ApiException
import io.reactivex.rxjava3.functions.Predicate
import kotlinx.coroutines.launch

/**
 * Accepts the error of a user refresh that the server refused for an expired or revoked session
 * (HTTP 401): the stored session is then cleared, which signs the user out. Other errors are not
 * accepted.
 */
internal object LogoutDispatcher : Predicate<Throwable> {
    override fun test(error: Throwable): Boolean {
        if (error !is ApiException || error.statusCode != 401) return false
        AppHolder.scope.launch { StorageClearTask().run() }
        return true
    }
}
