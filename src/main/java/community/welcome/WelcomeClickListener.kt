/*
 * Handles clicks for all three welcome buttons from one class, choosing behavior by the integer
 * passed at construction. Code 1 loads the user state and opens the leaderboard; every other code
 * finishes the hosting activity.
 */
package community.welcome

import android.view.View
import app.auth.lambdas.UserRenderer

class WelcomeClickListener(
  private val fragment: CommunityWelcomeFragment,
  private val clickAction: Int // Pass in a value that represents which button was clicked
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (clickAction) {
      0 ->
        // Handle close button click
        fragment.requireActivity().finish()
      1 -> {

        // Handle primary button click
        fragment.stateViewModel.loadFirst().observe(fragment.viewLifecycleOwner) { state ->
          state.tryGetData<UserRenderer>()?.let { data ->
            if (!data.hasPhoto) {
              // When there is no photo, the leaderboard is enabled first. Every emitted state goes
              // to playerSetup, and the leaderboard opens on any state carrying data.
              val refreshData = fragment.leaderboardViewModel.setEnabled(true)
              val stateHandler = fragment.playerSetup
              refreshData
                .observe(fragment.viewLifecycleOwner) {
                  stateHandler.onState(it)
                  it.tryGetData()?.let {
                    CommunityWelcomeFragment.openLeaderboard(fragment)
                  }
                }
            } else {
              CommunityWelcomeFragment.openLeaderboard(fragment)
            }
          }
        }
      }
      else ->
        // Handle secondary button click
        fragment.requireActivity().finish()
    }
  }
}
