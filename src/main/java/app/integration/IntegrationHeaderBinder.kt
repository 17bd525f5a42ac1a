/*
 * Fills the main screen header for an integration's profile page. It sets up a toolbar with a back
 * arrow, the integration label as title and a single menu item. It also gives the app bar an
 * offset listener with theme-based start and end colors, loads a header image and an avatar
 * through Coil, and sets the title and subtitle text. Each call to bind creates a new toolbar
 * controller and adds another offset listener to the app bar.
 */
package app.integration

import coil.Coil
import androidx.fragment.app.FragmentActivity
import app.assets.AssetReference
import app.assets.AssetUrls
import app.common.util.ViewUtils
import app.core2.AppHolder
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import app.navigation2.ToolbarController
import app.ui.binding.MainBinding
import app.ui.kit.AppBarOffsetListener
import bike.cowboy.app.R
import bike.cowboy.app.features.integration.sync.GoogleFit
import bike.cowboy.app.features.integration.sync.IntegrationLabel
import bike.cowboy.app.features.integration.sync.Strava
import coil.request.ImageRequest
import io.sentry.util.ContextHelpers
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets

class IntegrationHeaderBinder(val activity: FragmentActivity, val binding: MainBinding) {
    fun bind(renderer: IntegrationLabel) {
        // Toolbar background and icon colors are resolved from theme attributes of the activity,
        // so they follow its current theme.
        ToolbarController(
            toolbar = binding.toolbar,
            _homeButton = HomeButtonStyle.ARROW,
            title = renderer.label(),
            activity = activity,
            backgroundColor = ContextHelpers.themeColor(R.attr.fixedAlpha12, activity),
            iconColor = ContextHelpers.themeColor(R.attr.colorSecondary, activity),
            // The menu's one item opens the article that explains the profile.
            menuConfig = MenuItemAction(R.menu.settings_profile) { IntercomArticleHandler(it.itemId) },
        )

        val appBar = binding.appBar
        // The listener gets its start and end colors from theme attributes, and its trailing
        // lambda is empty, so nothing else runs on offset changes.
        appBar.addOnOffsetChangedListener(
            AppBarOffsetListener(
                rangeStart = ContextHelpers.themeColor(R.attr.fixedAlpha16, activity),
                rangeEnd = ContextHelpers.themeColor(R.attr.color3, activity),
            ) {},
        )
        ViewUtils.setupAppBar(appBar)

        val integration = renderer.integration

        val headerImage = binding.headerImage
        // Both integration kinds use the same header asset. Because the when expression has no
        // else branch, adding another integration type requires a new branch here before the code
        // compiles.
        val headerUrl =
            when (integration) {
                is Strava,
                is GoogleFit,
                -> AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("strava_header.webp"))
            }
        // enqueue returns at once; Coil loads the image in the background and sets it on
        // headerImage when the request completes.
        val headerLoader = Coil.imageLoader(headerImage.context)
        val headerBuilder = ImageRequest.Builder(headerImage.context)
        headerBuilder.data(headerUrl)
        headerBuilder.target(headerImage)
        headerLoader.enqueue(headerBuilder.build())

        val avatarImage = binding.avatarImage
        // Both kinds use the local placeholder drawable, which is passed to Coil as a resource id.
        val avatarResource =
            when (integration) {
                is Strava,
                is GoogleFit,
                -> R.drawable.avatar_placeholder
            }
        val avatarLoader = Coil.imageLoader(avatarImage.context)
        val avatarBuilder = ImageRequest.Builder(avatarImage.context)
        avatarBuilder.data(avatarResource)
        avatarBuilder.target(avatarImage)
        avatarLoader.enqueue(avatarBuilder.build())
        // Rounds the avatar corners with a radius of 24 dp converted to pixels.
        ViewUtils.setCornerRadius(avatarImage, io.sentry.vendor.Conversions.dpToPxFloat(24f))
        // Applies the status bar inset to the avatar as a margin.
        avatarImage.applySystemBarInsets(BarType.STATUS_BAR, InsetMode.MARGIN)
        // Both strings come from the application context held by AppHolder, not from the activity;
        // the title formats the integration label into its string pattern.
        binding.subtitleView.text = AppHolder.context.getString(R.string.profile_title)
        binding.titleView.text =
            AppHolder.context.getString(R.string._is_integration_title, renderer.label())
    }
}
