/*
 * Drives the community profile setup screen. onViewCreated builds two state handlers: one works
 * through dialogs, and the other switches between the loading, content and picker views. It then
 * observes the DashboardViewModel state through SettingsStateObserver, passing only the
 * view-switching handler. renderActions fills the submit and secondary buttons for the current
 * mode. renderProfile fills the avatar and display-name cell, and it reads members assigned in
 * onViewCreated, so it must run after that. An avatar cropper is created in onCreate, and its
 * result goes to AvatarResultObserver.
 */
package bike.cowboy.app.features.community.leaderboard.setup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.assets.AssetReference
import app.assets.AssetUrls
import app.avatar.AvatarCropper
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController as CellCoordinator
import app.model.CommunityFeature
import analytics.setTrack as trackScreen
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import livedata.observeState
import kotlinx.parcelize.Parcelize
import lambdas.DisplayNameListener
import app.map.render.LeaderboardViewModel
import delegates.viewLifecycleLazy
import app.fragment.ParcelableArgs
import profile.AvatarLoadListener
import account.settings.DashboardViewModel
import profile.ProfileAvatarLayoutCoordinator
import app.ui.rows.CellListRenderer
import app.leaderboard.setup.ActionClickListener
import app.leaderboard.setup.AvatarResultObserver
import app.leaderboard.setup.ImagePickClickListener
import app.leaderboard.setup.ProfileArgsProvider2
import app.leaderboard.setup.ProfileBindingFactory
import app.leaderboard.setup.ProfileSetupFactory as ProfileSetupLambda
import app.leaderboard.setup.SettingsStateObserver
import app.state.StateHandler
import app.state.StateObserver
import app.auth.lambdas.UserRenderer
import viewbinding.viewBinding as fragmentViewBinding
import ui.view.getRootContext as bindingContext
import ui.view.loadImage
import ui.visibility.ViewVisibilityDelegate
import app.ui.widgets.TextDrawable as InitialsDrawable

/**
 * Screen for setting up or editing a community profile.
 *
 * Shows the avatar, a cell list for the display name and the save actions,
 * rendered from the profile state.
 */
class ProfileSetupFragment : Fragment(2131558724) {

    internal val binding by fragmentViewBinding(ProfileBindingFactory.BINDER)
    /**
     * Scoped to this fragment; these are Lazy objects rather than delegates, so callers read
     * .value.
     */
    val profileViewModel = viewModels<DashboardViewModel>()
    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance.
     */
    val avatarViewModel = activityViewModels<LeaderboardViewModel>()
    /**
     * Tied to the view lifecycle; the one DialogManager it yields is shared by the dialog
     * coordinator and both ApiErrorHandlers.
     */
    private val stateProviderLazy = viewLifecycleLazy { ProfileSetupLambda(this, 0)() as DialogManager }
    internal val pickerLazy = viewLifecycleLazy(ProfileSetupLambda(this, 3))
    /**
     * A plain lazy that lives as long as the fragment instance, not its view.
     */
    val lazyHelper = lazy(ProfileSetupLambda(this, 1))
    internal val args by lazy(ProfileArgsProvider2(this))

    /**
     * Reading any of these lateinit fields before assignment throws. displayNameCoordinator is set
     * in renderProfile, cropLauncher in onCreate, and the rest in onViewCreated.
     */
    lateinit var profileAvatarLayoutCoordinator: ProfileAvatarLayoutCoordinator
    lateinit var displayNameCoordinator: DisplayNameCell
    lateinit var cellGroupProvider: CellListRenderer
    lateinit var cellStateHandler: StateHandler
    lateinit var stateHandler: StateHandler
    internal lateinit var cropLauncher: AvatarCropper

    /**
     * Sets the label and click handlers of the actions for the given mode.
     */
    fun renderActions(hasProfile: Boolean) {
        val setupBinding = binding
        // Chooses the submit label by mode, and hands the same mode to the click listener.
        setupBinding.btnSubmit.text = getString(if (hasProfile) 2131952439 else 2131952599)
        setupBinding.btnSubmit.setOnClickListener(ActionClickListener(hasProfile, this, setupBinding))
        val secondaryAction = setupBinding.btnSeeMoreMenu
        secondaryAction.setOnClickListener(ImagePickClickListener(this, 1))
        // The secondary action is shown only when there is no profile yet.
        secondaryAction.visibility = if (!hasProfile) View.VISIBLE else View.GONE
    }

    /**
     * Fills the avatar and display name cells from the given user.
     */
    fun renderProfile(user: UserRenderer) {
        val coordinator = profileAvatarLayoutCoordinator
        val avatarBinding = coordinator.binding
        val backgroundColor = io.sentry.util.ContextHelpers.themeColor(2130968984, avatarBinding.bindingContext())
        avatarBinding.root.setBackgroundColor(backgroundColor)
        // Initials placeholder built from user.initial, handed to the load listener together with
        // the coordinator.
        val placeholder = InitialsDrawable(avatarBinding.bindingContext(), user.initial)
        val avatarImage = avatarBinding.imageIcon
        // Requests the avatar asset sized at 200 dp converted to pixels.
        avatarImage.loadImage(
            AssetUrls.buildAssetUrl(AssetReference.AvatarAsset(io.sentry.vendor.Conversions.dpToPx(200))),
            AvatarLoadListener(placeholder, coordinator),
        )
        // The image and the banner text share one click handler from the coordinator.
        val onAvatarClick = coordinator.onClick
        avatarImage.setOnClickListener(onAvatarClick)
        avatarBinding.bannerTextView.setOnClickListener(onAvatarClick)
        // A new cell is built on every call and replaces the earlier one, both in the field and in
        // the renderer's list.
        val nameCoordinator = DisplayNameCell(binding.layoutProfileDetails, 2131953103, true)
        displayNameCoordinator = nameCoordinator
        // Falls back to getNameOrDefault when displayName is null.
        nameCoordinator.setValue(user.displayName ?: user.getNameOrDefault())
        displayNameCoordinator.setOnValueChangedListener(DisplayNameListener(24, this, user))
        cellGroupProvider.setCoordinators(listOf(displayNameCoordinator))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked once per fragment creation, not on every view recreation.
        trackScreen("screenview.community.update_public_profile")
        // Created in onCreate so the cropper and its callback exist before the view does.
        cropLauncher = AvatarCropper(requireActivity()).also {
            it.onCropped = AvatarResultObserver(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dialog-based handler with no success dialog and no extra error handlers; it is not
        // passed to the state observer here.
        cellStateHandler = StateHandler(
            CellCoordinator(
                requireActivity(),
                stateProviderLazy.value,
                successDialog = null,
            ),
            ErrorHandler(ApiErrorHandler(this, stateProviderLazy.value), *emptyArray()),
        )

        // Error views are also shown in the picker view root, which is the same root the
        // visibility delegate switches to.
        stateHandler = StateHandler(
            ViewVisibilityDelegate(
                binding.lavAnimLoading,
                binding.itemsLayout,
                null,
                binding.pickerView.root,
            ),
            ErrorHandler(
                ApiErrorHandler(this, stateProviderLazy.value),
                *arrayOf(
                    ErrorViewHandler(binding.pickerView.root),
                ),
            ),
        )

        // Bound to viewLifecycleOwner, so observation ends with the view and starts again with
        // each new view.
        profileViewModel.value.state.observeState(
            viewLifecycleOwner,
            SettingsStateObserver(
                *arrayOf<StateObserver>(stateHandler),
                fragment = this,
            ),
        )

        // Uses image pick listener mode 0, while renderActions uses 1 for the secondary button.
        profileAvatarLayoutCoordinator = ProfileAvatarLayoutCoordinator(
            binding.banner,
            ImagePickClickListener(this, 0),
            ProfileSetupLambda(this, 2),
        )
        cellGroupProvider = CellListRenderer(requireContext())
    }

    /**
     * Parcelable args carrying the community screen context into the profile setup flow.
     *
     * @property screenContext The community feature from which profile setup was launched.
     */
    @Parcelize
    data class Args(val screenContext: CommunityFeature) : ParcelableArgs
}
