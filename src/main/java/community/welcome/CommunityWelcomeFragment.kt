/*
 * Shows a community welcome screen: two background images are loaded from asset URLs, and three
 * buttons are wired to WelcomeClickListener with action codes 0, 1 and 2. The lazily built
 * contentSetup and playerSetup are public so the primary-button listener can reuse them.
 * openLeaderboard is the shared exit towards LeaderboardProfileActivity. Separately, the first
 * loaded user state finishes the hosting activity when the user already has a photo.
 */
package community.welcome

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.errorhandler.ApiErrorHandler
import app.auth.lambdas.UserRenderer
import app.assets.AssetReference
import app.assets.AssetUrls
import bike.cowboy.app.R
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity
import viewbinding.viewBinding
import coil.load
import app.core2.AppHolder
import account.settings.DashboardViewModel
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandling.ErrorHandler
import app.map.render.LeaderboardViewModel
import app.model.CommunityFeature
import app.state.StateHandler
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import app.util.BleScanner

class CommunityWelcomeFragment : Fragment(R.layout.cby_fragment_community_welcome) {

  private val binding by viewBinding(WelcomeBindingFunction.INSTANCE)

  val stateViewModel: DashboardViewModel by viewModels()
  val leaderboardViewModel: LeaderboardViewModel by viewModels()

  /**
   * Built on first access and then shared, so playerSetup's dialog controller and error handler
   * use the same DialogManager instance.
   */
  val contentSetup by lazy {
    DialogManager(
      this
    )
  }

  /**
   * requireActivity() throws when the fragment is detached, so this must first be read while
   * attached; WelcomeClickListener reads it only from a view-lifecycle observer.
   */
  val playerSetup by lazy {
    StateHandler(
      StatefulDialogController(requireActivity(), contentSetup),
      ErrorHandler(
        ApiErrorHandler(
          this,
          contentSetup
        )
      )
    )
  }

  companion object {
    /**
     * The Intent is created from the application context, while the fragment's activity is passed
     * as the second argument; the onboarding Args travel under the "args" extra.
     */
    fun openLeaderboard(fragment: CommunityWelcomeFragment) {
      val activity = fragment.requireActivity()
      val args = LeaderboardProfileActivity.Args(CommunityFeature.COMMUNITY_FEATURES_ONBOARDING)
      val context = AppHolder.context
      BleScanner.startActivityAndFinish(
      Intent(
        context,
        LeaderboardProfileActivity::class.java
      ).apply { putExtra("args", args) },
      activity
    )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.background.load(AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("community_welcome_background.webp")))
    binding.phoneImage.load(AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("community_welcome_iphone.webp")))

    // Margins keep the close button below the status bar and the secondary button above the
    // navigation bar.
    binding.closeButton.applySystemBarInsets(BarType.STATUS_BAR, InsetMode.MARGIN)
    // Codes map to branches in WelcomeClickListener.onClick: 0 is close, 1 is primary, and any
    // other value, here 2, takes the secondary branch.
    binding.closeButton.setOnClickListener(WelcomeClickListener(this, 0))

    binding.primaryButton.setOnClickListener(WelcomeClickListener(this, 1))

    binding.secondaryButton.setOnClickListener(WelcomeClickListener(this, 2))
    binding.secondaryButton.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)

    // A state without UserRenderer data returns from the observer early, and hasPhoto false also
    // leaves the screen open; only true finishes the activity.
    stateViewModel.loadFirst().observe(viewLifecycleOwner) { state ->
      if (state.tryGetData<UserRenderer>()?.hasPhoto ?: return@observe) {
        requireActivity().finish()
      }
    }
  }
}
