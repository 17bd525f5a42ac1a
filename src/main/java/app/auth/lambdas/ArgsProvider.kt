/*
 * Reads the Parcelable stored under "args" in the fragment's arguments; missing arguments or a
 * missing key make the cast throw.
 */
package app.auth.lambdas

import android.os.Parcelable
import androidx.fragment.app.Fragment
import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment

class ArgsProvider(private val fragment: Fragment): () -> AuthenticationStepFragment.Args {
    override fun invoke() = fragment.arguments?.getParcelable<Parcelable>("args") as AuthenticationStepFragment.Args
}
