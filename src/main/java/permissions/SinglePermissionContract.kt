/*
 * Requests one permission via the standard single-permission contract and records the outcome in
 * PermissionStates before returning it.
 */
package permissions

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class SinglePermissionContract : ActivityResultContract<String, Boolean>() {
    val helper =  ActivityResultContracts.RequestPermission()
    override fun createIntent(context: Context, input: String): Intent =
        helper.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The result is parsed as a multiple-permission map and its first entry is taken as the
        // answer; an empty map yields false without updating any state.
        val result = ActivityResultContracts.RequestMultiplePermissions().parseResult(resultCode, intent)
        return result.entries.firstOrNull().also {
            if(it != null) {
                PermissionStates.updatePermission(it.key, it.value)
            }
        }?.value ?: false
    }
}
