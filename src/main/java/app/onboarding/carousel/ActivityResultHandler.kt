/*
 * Handles the results of activities started from the setup carousel, with caseIndex choosing how
 * the returned Intent is read. A contact result turns crash detection on, a community result
 * reports whether the feature was activated, and a code result starts a Strava request. The
 * LiveData being observed gets the activity as its owner.
 */
package app.onboarding.carousel

import carousel.CarouselStep
import android.content.Intent
import app.safety.Contact
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import livedata.observeState
import app.model.CommunityFeature
import app.state.StateObserver
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselActivity
import datastore.isTrue

class ActivityResultHandler(
    private val activity: SetupCarouselActivity,
    private val caseIndex: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (caseIndex) {
            0 -> {
                val data: Intent? = result.data
                // Crash detection is enabled only when the result carries a Contact under
                // contact_extra; a cancelled or empty result leaves it untouched.
                if (data?.getParcelableExtra<Contact>("contact_extra") != null) {
                    val liveData = activity.stepViewModel.toggleCrashDetection(true)
                    val toggleables = arrayOf<StateObserver>(activity.featureLazyThree.value as StateObserver)
                    observeState(liveData, activity, SetupCarouselActivity.CarouselStateObserver(toggleables, activity))
                }
            }
            1 -> {
                // activated stays null when no Intent came back, so isTrue decides how a missing
                // result is reported for COMMUNITY.
                var activated: Boolean? = null
                val data: Intent? = result.data
                if (data != null) {
                    activated = data.getBooleanExtra("feature_activated", false)
                }
                activity.sendSettingsUpdate(CarouselStep.COMMUNITY, isTrue(activated))
            }
            else -> {
                val data: Intent? = result.data
                if (data != null) {
                    val stringExtra = data.getStringExtra("code_extra")
                    if (stringExtra != null) {
                        val stateMutableLiveData = activity.onboardingViewModel.sendStravaRequest(stringExtra, CommunityFeature.ONBOARDING)
                        // This request toggles no views, so CarouselStateObserverTwo gets an empty
                        // array.
                        val toggleables = arrayOf<StateObserver>()
                        observeState(stateMutableLiveData, activity, SetupCarouselActivity.CarouselStateObserverTwo(toggleables))
                        // STRAVA is marked as done right after the request starts, without waiting
                        // for its state.
                        activity.sendSettingsUpdate(CarouselStep.STRAVA, true)
                    }
                }
            }
        }
    }
}
