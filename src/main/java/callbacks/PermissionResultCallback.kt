package callbacks

import androidx.activity.result.ActivityResultCallback

/**
 * Result of a single runtime-permission request; [kind] tells which request it answers.
 * The map screen's notification request (kind 7) has no follow-up: the answer is read again the
 * next time the permission state is observed.
 */
class PermissionResultCallback(val owner: Any?, val kind: Int) : ActivityResultCallback<Boolean> {
    constructor(kind: Int) : this(null, kind)

    override fun onActivityResult(granted: Boolean) = Unit
}
