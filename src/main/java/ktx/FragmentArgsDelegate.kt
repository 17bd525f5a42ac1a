package ktx

import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * The fragment's Args, read from its arguments under "args" on first use. Throws when they are
 * missing.
 */
@Suppress("DEPRECATION")
fun <A : Parcelable> Fragment.fragmentArgs(): Lazy<A> = lazy(LazyThreadSafetyMode.NONE) {
    @Suppress("UNCHECKED_CAST")
    requireArguments().getParcelable<Parcelable>("args") as A
}
