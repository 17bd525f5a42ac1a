/*
 * Handles a 422 ApiException by showing a long toast with the first server error message. It falls
 * back to the general error string when that list is null or empty, and returns false for every
 * other throwable.
 */
package app.accountdeletion

import android.content.Context
import android.widget.Toast
import bike.cowboy.api.ApiException
import bike.cowboy.app.R

class AccountDeletionErrorToast(private val context: Context) : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        val error = (throwable as? ApiException) ?: return false
        if (error.statusCode != 422) return false

        val message = error.errors?.firstOrNull()?.message ?: context.getString(
            R.string.general_errorMessage
        )
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        return true
    }
}
