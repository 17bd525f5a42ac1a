/*
 * Click handler for the profile setup screen. With refreshOnClick set, a tap asks the owning
 * fragment's profile view model to load again and sends the returned state to a
 * ProfileStateObserver bound to the view lifecycle. Otherwise it passes the tap on to the banner
 * icon.
 */
package app.leaderboard.setup

import android.view.View
import livedata.observeState
import app.state.StateObserver
import app.ui.binding.SetupProfileBinding as CbyFragmentSetupProfileBinding
import bike.cowboy.app.features.community.leaderboard.setup.ProfileSetupFragment

class ActionClickListener(
    private val refreshOnClick: Boolean,
    private val owner: ProfileSetupFragment,
    private val binding: CbyFragmentSetupProfileBinding,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            refreshOnClick -> {
                val data = (owner.profileViewModel.value).loadFirst()
                data.observeState(
                    owner.viewLifecycleOwner,
                    ProfileStateObserver(*emptyArray<StateObserver>(), fragment = owner)
                )
            }
            else -> {
                // Calling performClick hands this tap to whatever click listener the banner icon
                // already has.
                binding.banner.imageIcon.performClick()
            }
        }
    }
}
