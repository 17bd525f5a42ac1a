/*
 * Requests several permissions through the standard contract and pushes each parsed grant map into
 * PermissionStates before returning it.
 */
package permissions

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class MultiplePermissionContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    val contract =  ActivityResultContracts.RequestMultiplePermissions()
    override fun createIntent(context: Context, input: Array<String>): Intent =
        contract.createIntent(context, input)

    /**
     * apply hands the map to PermissionStates, then returns that same map unchanged as the result.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> =
        ActivityResultContracts.RequestMultiplePermissions().parseResult(resultCode, intent).apply {
            PermissionStates.updatePermissions(this)
        }
}
