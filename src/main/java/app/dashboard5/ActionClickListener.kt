package app.dashboard5

import android.content.Intent
import android.view.View
import app.groups4.GroupSearchFragment
import app.phone.TextInputPresenter
import app.core2.AppHolder
import app.model.TrackRegistry
import app.navigation.launchActivity
import bike.cowboy.app.features.care.services.ServiceListActivity
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import map.care.NoTechniciansFragment
import app.profile.ProfileSectionController
import app.profile.edit.ProfileEditSectionsHolder
import bike.cowboy.app.features.community.groups.creation.GroupCreationActivity
import bike.cowboy.app.features.components_update.ComponentUpdateSuccessFragment
import bike.cowboy.app.features.community.profile.edit.SocialLinkFragment
import care.confirmation.ui.ServiceRequestCreatedFragment
import app.care.servicerequest.submitSurvey
import app.state.StateObserver
import bike.cowboy.app.features.care.rating.TechnicianCommentFragment
import bike.cowboy.app.features.care.rating.TechnicianRatingFragment
import bike.cowboy.app.features.care.rating.TechnicianReviewActivity
import care.rating.support.SurveySubmitObserver
import extensions.putArgs
import io.sentry.util.FragmentHelpers
import livedata.observeState
import repair.Survey
import ui.view.liveDataWithContext

/**
 * Click listener shared by several screens; [kind] selects what a click does with [target], which
 * is cast to the type that kind expects.
 */
class ActionClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // The group search button opens group creation with no name filled in.
            3 -> {
                val fragment = target as GroupSearchFragment
                val intent = Intent(fragment.requireContext(), GroupCreationActivity::class.java)
                intent.putExtra("args", GroupCreationActivity.Args(null, false))
                fragment.startActivity(intent)
            }
            // The profile header's "edit profile" button runs the header's edit action.
            10 -> (target as ProfileSectionController).editButtonAction()
            // The profile edition's gallery (Instagram) row's arrow runs the row's own action.
            14 -> (target as ProfileEditSectionsHolder).binding.summarySection.root.performClick()
            // The social link screen's button saves the link as typed, once the field's validators accept it.
            15 -> (target as SocialLinkFragment).let {
                val input = it.editTextHelper as TextInputPresenter
                if (input.validate()) it.submitValue(input.readValue())
            }
            // The care request created screen's button closes the request flow.
            18 -> (target as ServiceRequestCreatedFragment).requireActivity().finish()
            // The update success screen's button closes the update screen.
            22 -> (target as ComponentUpdateSuccessFragment).requireActivity().finish()
            // The no-technicians screen's button: outside the service area ("Notify me") the messenger opens, else
            // ("Reload") the care overview starts again.
            26 -> (target as NoTechniciansFragment).let {
                if (!it.args.hasServiceInArea) {
                    TrackRegistry.listeners.forEach { tracker ->
                        tracker.track("action.get_help", "feature" to "cowboy_care", "context" to null)
                    }
                    Intercom.client().present(IntercomSpace.Messages)
                } else {
                    val intent = Intent(AppHolder.context, ServiceListActivity::class.java)
                    intent.putExtra("args", ServiceListActivity.Args(null))
                    launchActivity(intent, it.requireActivity())
                }
            }
            // The technician comment screen's button sends the survey: the stars and the comment.
            27 -> (target as TechnicianCommentFragment).let {
                val activity = it.requireActivity() as TechnicianReviewActivity
                val survey = Survey(it.args.rating, it.binding.commentField.text.toString())
                val sent = liveDataWithContext { submitSurvey(it.args.appointmentId, survey) }
                observeState(sent, activity, SurveySubmitObserver(arrayOf(activity.ratingLauncher as StateObserver), activity))
            }
            // The technician rating screen's button goes on to the comment, with the stars picked.
            28 -> (target as TechnicianRatingFragment).let {
                val fragment = TechnicianCommentFragment()
                putArgs(fragment, TechnicianCommentFragment.Args(it.args.appointment.id, it.binding.ratingBar.rating.toInt()))
                FragmentHelpers.replaceFragment(it.parentFragmentManager, it.id, fragment, addToBackStack = true)
            }
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }
}
