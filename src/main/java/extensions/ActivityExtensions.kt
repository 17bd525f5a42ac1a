@file:JvmName("ActivityExtensions")

package extensions

import android.app.Activity
import android.os.Parcelable

/**
 * The Args this activity was started with, stored under "args"; null when there are none.
 */
@Suppress("DEPRECATION")
fun Activity.readArgs(): Parcelable? = intent.getParcelableExtra("args")
