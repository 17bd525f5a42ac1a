package app.fragmentargs

import android.os.Parcelable
import androidx.fragment.app.Fragment
import extensions.putArgs as putFragmentArgs
import extensions.withArgs as withFragmentArgs

/** Java-style access to the fragment args helpers in extensions. */
object FragmentArgs {
    @JvmStatic
    fun putArgs(fragment: Fragment, args: Parcelable) = fragment.putFragmentArgs(args)

    @JvmStatic
    fun <F : Fragment> withArgs(fragment: F, args: Parcelable): F = fragment.withFragmentArgs(args)
}
