/*
 * Receives user states for CommunityWelcomeActivity and routes them. Each state first reaches
 * every observer, in array order. A state carrying UserRenderer data then picks the next screen
 * from hasPhoto.
 */
package community.welcome

import android.content.Intent
import bike.cowboy.app.R
import bike.cowboy.app.features.community.groups.welcome.CommunityWelcomeActivity
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.coreui.State
import app.core2.AppHolder
import io.sentry.util.FragmentHelpers
import app.dashboard5.Message2
import app.state.StateObserver
import app.auth.lambdas.UserRenderer
import app.util.BleScanner

class WelcomeStateHandler(
  private val observers: Array<StateObserver>,
  private val activity: CommunityWelcomeActivity
) : (State<*>) -> Unit {
  override fun invoke(state: State<*>) {
    observers.forEach { it.onState(state) }
    val data = state.tryGetData<UserRenderer>()
    // States without UserRenderer data, such as loading or errors, stop after the observers.
    if (data != null) {
      if (data.hasPhoto) {
        // With a photo, HomeActivity opens on the activities section with the celebrate message,
        // and the clear-task flags leave it alone in a new task.
        val section = HomeActivity.Args.Section.ACTIVITIES()
        val message = Message2.SecondaryMessage(activity.getString(R.string.community_welcome_celebrate_info))
        val args = HomeActivity.Args(section, message)
        val context = AppHolder.context
        val intent = Intent(context, HomeActivity::class.java).apply {
          putExtra("args", args)
          // Home replaces the current task
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        BleScanner.startActivityAndFinish(intent, activity)
      } else {
        // Without a photo, the container gets a new CommunityWelcomeFragment; every such emission
        // creates another fresh instance.
        val supportFragmentManager = activity.supportFragmentManager
        FragmentHelpers.replaceFragment(
          supportFragmentManager,
          activity.binding.fragmentContainer.id,
          CommunityWelcomeFragment(),
          false,
          tag = null
        )
      }
    }
  }
}
