/*
 * Supplies the fragment's launch arguments by reading the parcelable stored under the key "args"
 * and casting it to the release arguments type.
 */
package app.componentupdate

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.components_update.ComponentUpdateActivity

public class ComponentUpdateArgsProvider(private val fragment: Fragment) : Function0<ComponentUpdateActivity.ArgsRelease> {
    override fun invoke(): ComponentUpdateActivity.ArgsRelease {
        val arguments: Bundle? = fragment.arguments
        val it: ParcelableArgs? = if (arguments != null) arguments.getParcelable("args") else null
        // A missing bundle or a missing entry both end in the NullPointerException below, while an
        // entry of another type fails the cast.
        if (it != null) {
            return it as ComponentUpdateActivity.ArgsRelease
        }
        throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.components_update.ComponentUpdateActivity.ArgsRelease")
    }
}
