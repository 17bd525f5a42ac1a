package extensions

import android.app.Activity
import android.os.Parcelable

/**
 * The Args a deep link or a caller put in this activity's intent under "args"; null when there
 * are none, which only a nullable [T] accepts.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T : Parcelable?> Activity.getDeepLinkParcelableArgs(): T =
    intent?.getParcelableExtra<Parcelable>("args") as T
