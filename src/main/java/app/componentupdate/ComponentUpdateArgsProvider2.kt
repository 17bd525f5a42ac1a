/*
 * Reads ComponentUpdateActivity's arguments from the intent extra "args" and casts the parcelable
 * to its Args type. Each invoke reads the intent afresh.
 */
package app.componentupdate

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.components_update.ComponentUpdateActivity

class ComponentUpdateArgsProvider2(val activity: Activity) : () -> ComponentUpdateActivity.Args {
    override fun invoke(): ComponentUpdateActivity.Args {
        return activity.intent?.getParcelableExtra<ParcelableArgs>("args") as ComponentUpdateActivity.Args
    }
}
