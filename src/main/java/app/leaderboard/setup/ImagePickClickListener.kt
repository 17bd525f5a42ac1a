/*
 * Click handler for the profile setup screen. A kind of 0 opens the fragment's image picker
 * through its crop launcher. Any other kind loads the profile again and sends its state to a
 * ProfileStateObserver bound to the view lifecycle.
 */
package app.leaderboard.setup

import android.view.View
import livedata.observeState
import app.state.StateObserver
import bike.cowboy.app.features.community.leaderboard.setup.ProfileSetupFragment

class ImagePickClickListener(
    private val owner: ProfileSetupFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                owner.cropLauncher.launchImagePicker()
            }
            else -> {
                val data = (owner.profileViewModel.value).loadFirst()
                data.observeState(
                    owner.viewLifecycleOwner,
                    ProfileStateObserver(*emptyArray<StateObserver>(), fragment = owner)
                )
            }
        }
    }
}
