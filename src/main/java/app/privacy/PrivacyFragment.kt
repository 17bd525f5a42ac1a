/*
 * Builds the privacy settings screen once its view exists. onViewCreated creates the presenters,
 * wiring the lazy dialog and error helpers and both view models into PrivacySettingsPresenter. It
 * then logs a screen view, sets up the toolbar and status bar, and fills each row's text. Finally
 * it passes the ordered rows to spinner.
 */
package app.privacy

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.model.TrackRegistry.setTrack as trackScreenView
import viewbinding.viewBinding
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.map.render.LeaderboardViewModel
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.beldeno.SnickersPresenter
import app.ui.rows.ColoredText
import android.os.Bundle
import android.view.View
import bike.cowboy.app.R
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers

class PrivacyFragment : Fragment(R.layout.cby_fragment_privacy) {

  /**
   * Usable only from onViewCreated onward, after the layout given to the constructor has been
   * inflated.
   */
  private val binding by viewBinding(PrivacyBindingFactory.bindingFactory)
  /**
   * Built inside onViewCreated, once the view and its binding exist.
   */
  private lateinit var snickersPresenter: SnickersPresenter
  /**
   * One DialogManager instance is shared by ApiErrorHandler and PrivacySettingsPresenter; both are
   * created lazily on first access in onViewCreated.
   */
  private val settingsController by lazy { DialogManager(this) }
  private val itemsPresenter by lazy { ApiErrorHandler(this, settingsController) }
  /**
   * viewModels() scopes both view models to this fragment, so they outlive view recreation while
   * the presenters are rebuilt each time.
   */
  private val leaderboardViewModel: LeaderboardViewModel by viewModels()
  private val privacyViewModel: PrivacyViewModel by viewModels()
  private lateinit var privacyState: PrivacySettingsPresenter

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must be assigned before PrivacySettingsPresenter is built, because it is passed in as
    // snickersInstanciator.
    snickersPresenter = SnickersPresenter(this, binding.snickersContainer)
    privacyState = PrivacySettingsPresenter(
      binding = binding,
      lifecycleOwner = this,
      dialogInstanciator = settingsController,
      snickersInstanciator = snickersPresenter,
      resolver = itemsPresenter,
      leaderboardViewModel = leaderboardViewModel,
      analyticsViewModel = privacyViewModel,
    )
    trackScreenView(this, "screenview.settings.privacy")
    ToolbarController(
      toolbar = binding.toolbar,
      activity = requireActivity(),
      _homeButton = HomeButtonStyle.ARROW,
      title = getString(R.string.settings_privacy_title),
    )

    // Toolbar and status bar share the background color of the screen
    binding.toolbar.setBackgroundColor(ContextHelpers.themeColor(R.attr.colorBackground, requireContext()))
    requireActivity().window.statusBarColor = ContextHelpers.themeColor(R.attr.colorBackground, requireContext())
    // Light status bar icons are requested only outside night mode, so the icons contrast with the
    // themed background.
    ActivityHelpers.setLightStatusBars(requireActivity(), !ContextHelpers.isNightMode(requireActivity()))

    privacyState.run {
      interactionsItem.bindColoredText(coloredText = ColoredText(R.string.settings_privacy_section_dialog_label))
      dialogItem.run {
        setLabelRes(R.string.settings_privacy_dialog_item)
        setFootnoteRes(R.string.settings_privacy_dialog_item_footnote)
      }
      analyticsItem.bindColoredText(coloredText = ColoredText(R.string.settings_privacy_section_analytics_label))
      linkItem.run {
        setLabelRes(R.string.settings_privacy_analytics_item)
        setFootnoteRes(R.string.settings_privacy_analytics_item_footnote)
      }
      legalInformationItem.bindColoredText(coloredText = ColoredText(R.string.settings_privacy_section_legal_label))
      privacyPolicyItem.setLabelRes(R.string.privacy_policy_title)
      // Each click builds a SettingsItemSupplier from privacyState and a selector value (1 here, 2
      // for terms of use) and invokes it at once.
      privacyPolicyItem.setOnClickListener { SettingsItemSupplier<Unit>(this, 1)() }
      termsOfUseItem.setLabelRes(R.string.terms_of_use_title)
      termsOfUseItem.setOnClickListener { SettingsItemSupplier<Unit>(this, 2)() }

      // Each section header comes just before its rows; this list order is the order handed to
      // setCoordinators.
      val items = listOf(
        interactionsItem,
        dialogItem,
        analyticsItem,
        linkItem,
        legalInformationItem,
        privacyPolicyItem,
        termsOfUseItem,
      )
      spinner.setCoordinators(items)
    }
  }
}
