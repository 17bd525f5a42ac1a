@file:JvmName("FragmentExtensions")

package extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * Stores args under "args", the key each fragment reads its Args from.
 */
fun Fragment.putArgs(args: Parcelable) {
    arguments = (arguments ?: Bundle()).apply { putParcelable("args", args) }
}

@JvmName("putArgsOf")
fun putArgs(fragment: Fragment, args: Parcelable) = fragment.putArgs(args)

fun <F : Fragment> F.withArgs(args: Parcelable): F = apply { putArgs(args) }

@JvmName("withArgsOf")
fun <F : Fragment> withArgs(fragment: F, args: Parcelable): F = fragment.withArgs(args)
