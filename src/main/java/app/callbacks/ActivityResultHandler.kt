package app.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.groups.GroupActionsHandler
import app.model.CommunityFeature
import app.safety.Contact
import app.state.StateObserver
import app.strava.StravaSyncFragment
import app.strava.StravaSyncNoOp
import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import bike.cowboy.app.features.community.profile.UserProfileFragment
import bike.cowboy.app.features.safety.FendeTroActivity
import bike.cowboy.app.features.safety.language.SafetyContactActivity
import livedata.observeState
import talmeza.SafetyOnboardingFragment

/**
 * Activity results of the safety, Strava, group and profile screens; kind picks the screen that target must be.
 */
class ActivityResultHandler(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // The Strava screen: the code that OAuthActivity returns is sent, and the request's
            // states go to the screen's state handler.
            6 -> {
                val fragment = target as StravaSyncFragment
                val code = result.data?.getStringExtra("code_extra") ?: return
                fragment.stravaViewModel.sendStravaRequest(code, CommunityFeature.SETTINGS)
                    .observeState(fragment.viewLifecycleOwner, StravaSyncNoOp(arrayOf(fragment.stateHandler as StateObserver)))
            }
            // Back from editing the profile: the profile shown is loaded again.
            9 -> (target as UserProfileFragment).loadProfile()
            // The leaderboard profile that joining a group asked for is set up: the join runs again.
            26 -> {
                val fragment = target as GroupDetailsFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.groupDetails?.let { GroupActionsHandler(fragment, it, 2).invoke() }
                }
            }
            // A contact picked from the crash detection overview is handed to the safety screen,
            // as if it had been chosen there; no contact leaves the overview as it is.
            else -> {
                val fragment = target as SafetyOnboardingFragment
                val contact = result.data?.getParcelableExtra<Contact>(SafetyContactActivity.EXTRA_CONTACT) ?: return
                (fragment.requireActivity() as FendeTroActivity).onContactChosen(contact)
            }
        }
    }
}
