/*
 * Drives the header of a user profile: the toolbar, three header images and what a tap on them
 * does. A host calls setupToolbar with its fragment to create the ToolbarController, then
 * bindActions with the profile's URLs. Image taps come back into openUrl and sharePicture through
 * the click listeners built there. trackPictureView needs no instance.
 */
package app.profile

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.common.util.ViewUtils
import app.fullscreen.FullScreenImageIntent
import app.profile.edit.AccountInfo as PictureType
import app.model.TrackRegistry
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import app.navigation2.ToolbarController
import app.ui.binding.ProfileBinding
import ui.view.getRootContext
import bike.cowboy.app.R
import datastore.isNotEmptyString
import io.sentry.util.ContextHelpers

class ProfileSectionController(
    val binding: ProfileBinding,
    val editButtonAction: () -> Any,
) {
    /**
     * Null until setupToolbar runs; after that it holds the most recently created controller.
     */
    var toolbarController: ToolbarController? = null

    fun setupToolbar(
        fragment: Fragment,
        onMenuItem: (MenuItem) -> Boolean,
    ) {
        // The toolbar has no title, a back arrow, and icon and background colours taken from the
        // theme; menu taps from menu_user_profile go to onMenuItem.
        toolbarController = ToolbarController(
            toolbar = binding.toolbar,
            activity = fragment.requireActivity(),
            title = "",
            _homeButton = HomeButtonStyle.ARROW,
            iconColor = ContextHelpers.themeColor(
                2130968984,
                fragment.requireContext(),
            ),
            backgroundColor = ContextHelpers.themeColor(
                R.attr.home_dashboard_profile_banner_bg,
                fragment.requireContext(),
            ),
            fillWhite = true,
            menuConfig = MenuItemAction(
                R.menu.menu_user_profile, onMenuItem
            )
        )
        ViewUtils.setupAppBar(binding.secondaryAppBar)
    }

    fun bindActions(
        profile: UserProfileRenderer,
        bannerPhotoURL: String?,
        coverPhotoURL: String? = null,
        iconURL: String? = null,
    ) {
        with(binding) {
            // Each image is visible only when isNotEmptyString accepts its URL; click listeners
            // are set whether or not the image is shown.
            bannerImage.isVisible =
                bannerPhotoURL.isNotEmptyString()
            coverImage.isVisible =
                coverPhotoURL.isNotEmptyString()
            overlayImage.isVisible =
                iconURL.isNotEmptyString()
            // The banner and overlay link icons use ActionClickListener type 0, which opens their
            // link. The cover uses SectionClickListener code 2, which shows it full screen.
            bannerImage.setOnClickListener(
                ActionClickListener(
                    this@ProfileSectionController, bannerPhotoURL, 0
                )
            )
            // Only the cover listener receives the profile object.
            coverImage.setOnClickListener(
                SectionClickListener(
                    profile,
                    this@ProfileSectionController,
                    coverPhotoURL,
                    2,
                )
            )
            overlayImage.setOnClickListener(
                ActionClickListener(
                    this@ProfileSectionController, iconURL, 0
                )
            )
        }
    }

    /**
     * The URL goes unchecked into the "image_extra" extra of a full-screen image intent, so a null
     * URL still starts the viewer.
     */
    fun sharePicture(url: String?) {
        getRootContext(binding).startActivity(
            FullScreenImageIntent(
                getRootContext(binding)
            ).apply {
                putExtra("image_extra", url)
            })
    }

    /**
     * A null URL does nothing. FLAG_ACTIVITY_NEW_TASK is added because the root context may not be
     * an Activity, and starting an activity from a non-Activity context requires that flag. If no
     * app can handle the URI, startActivity throws ActivityNotFoundException.
     */
    fun openUrl(url: String?) {
        url?.let {
            with(getRootContext(binding)) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Sends action.profile.see_picture to every registered tracker; for example, users viewing
         * their own picture give is_me = true and typeSee_picture = viewType.value.
         */
        fun trackPictureView(isMyself: Boolean, viewType: PictureType) {
            for (listener in TrackRegistry.listeners) {
                listener.trackEvent(
                    "action.profile.see_picture",
                    "is_me" to isMyself,
                    "typeSee_picture" to viewType.value,
                )
            }
        }
    }
}
