package common

import android.app.Activity
import android.os.Parcelable

/**
 * The activity's Args, read from its intent under "args" on first use. Throws when they are
 * missing.
 */
@Suppress("DEPRECATION")
fun <A : Parcelable> Activity.activityArgs(): Lazy<A> = lazy(LazyThreadSafetyMode.NONE) {
    @Suppress("UNCHECKED_CAST")
    intent.getParcelableExtra<Parcelable>("args") as A
}
