/*
 * Supplies the nickname screen's args from the fragment's "args" bundle entry; missing arguments
 * or entry make the cast throw.
 */
package app.nickname

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.onboarding.setup.nickname.BikeNicknameFragment

class NicknameArgsProvider2(val fragment: Fragment) : Function0<BikeNicknameFragment.Args> {
  override fun invoke() =
      fragment.arguments?.getParcelable<ParcelableArgs>("args")
          as BikeNicknameFragment.Args
}
