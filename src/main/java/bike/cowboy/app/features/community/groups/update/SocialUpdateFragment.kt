/*
 * Shows an editing screen for either a community group or the current user's profile, chosen by
 * the `Args.Type` read from the fragment arguments. `onViewCreated` picks the branch. The group
 * branch fills the form at once through `bindUser`. The profile branch observes `profileViewModel`
 * streams through state observers. `bindForm` and `bindUser` fill the shared header (avatar,
 * cover) and then build the edit rows through lazily created holders, setting each row's text,
 * colour and click handler. `uploadImage` sends a picked file to the group or profile view model
 * and observes the result with `loadingCallback` attached as a state handler.
 */
package bike.cowboy.app.features.community.groups.update

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import account.settings.DialogConfig as ProfileField
import account.settings.DashboardViewModel as ProfileViewModel
import app.assets.AssetReference
import app.assets.AssetUrls
import app.auth.lambdas.UserRenderer
import app.click.ClickActionListener
import groups.Group2 as CommunityGroup
import app.dashboard5.ActionClickListener
import androidx.core.graphics.drawable.toBitmap
import viewbinding.viewBinding
import app.fragment.ParcelableArgs
import app.group.GroupViewModel
import app.groups2.GroupRenderer
import app.groupupdate.FragmentArgsLoader
import app.groupupdate.GroupSavedAction
import app.groupupdate.GroupUpdateBinder
import app.groupupdate.GroupUpdateViews
import app.groupupdate.SocialUpdateLazyFactory
import app.groupupdate.StateAvatarUrlObserver
import app.groupupdate.StateGroupDataObserver
import app.groupupdate.StateProfileObserver
import app.groupupdate.StateProfileRefreshObserver
import app.groupupdate.StateProfileSaveObserver
import livedata.observeState
import app.profile.edit.AccountInfo
import app.profile.edit.CircleImageLoader
import app.profile.edit.CircleImagePlaceholderLambda
import app.profile.edit.PictureSectionBinder
import app.profile.edit.ProfileEditSectionsHolder
import app.profile.edit.ProfileSectionCellLambda
import app.profile.edit.ProfileTextChangeLambda
import app.profile.edit.SocialLinkClickLambda
import app.ui.click.FragmentClickListener
import app.ui.rows.CellCoordinator
import app.ui.rows.SectionCoordinator
import app.ui.kit.Coordinator
import app.ui.shape.setCornerRadius
import app.state.StateHandler as LoadingStateHandler
import app.state.StateHandler
import app.ui.widgets.StatefulView
import app.ui.widgets.TextDrawable
import coil.load
import datastore.isNotEmptyString
import delegates.viewLifecycleLazy
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import java.io.File
import kotlinx.parcelize.Parcelize
import ui.view.getRootContext
import ui.view.loadImage

class SocialUpdateFragment : Fragment(2131558726) {
    val binding by viewBinding(GroupUpdateBinder.binder)
    /**
     * Read lazily on first access, so it is only touched once the fragment has its arguments;
     * every branch below depends on `args.type`.
     */
    private val args: Args by lazy(FragmentArgsLoader(this))
    /**
     * Each holder below is made by `SocialUpdateLazyFactory` with its own integer selector and
     * created through `viewLifecycleLazy`; the casts later in this class rely on each selector
     * yielding the type it is cast to.
     */
    val avatarPicker = viewLifecycleLazy(SocialUpdateLazyFactory(this, 0))
    val coverPicker = viewLifecycleLazy(SocialUpdateLazyFactory(this, 6))
    val groupViewModel: GroupViewModel by viewModels()
    val profileViewModel: ProfileViewModel by viewModels()
    val topViewHolder = viewLifecycleLazy(SocialUpdateLazyFactory(this, 8))
    private val groupEditorViewModel = viewLifecycleLazy(SocialUpdateLazyFactory(this, 5))
    private val userEditorViewModel = viewLifecycleLazy(SocialUpdateLazyFactory(this, 2))
    internal val bottomViewHolder = viewLifecycleLazy(SocialUpdateLazyFactory(this, 4))
    private val fieldBuilder = viewLifecycleLazy(SocialUpdateLazyFactory(this, 1))
    private val loadingCallback = viewLifecycleLazy(SocialUpdateLazyFactory(this, 7))
    private val headerHolder = viewLifecycleLazy(SocialUpdateLazyFactory(this, 9))
    /**
     * A plain `lazy`, unlike the holders above, so it is computed at most once per fragment
     * instance rather than per view.
     */
    val initializer = lazy(SocialUpdateLazyFactory(this, 3))
    /**
     * A fragment field, so it outlives the view; it is null on the first `onViewCreated` and holds
     * the last bound group after that.
     */
    var userProfile: GroupRenderer? = null

    /**
     * Fills the profile editor: the header images, then the value text and colour of each row, the
     * row order, and the click handlers that open editors seeded with the current values.
     */
    fun bindForm(user: UserRenderer) {
        val views = headerHolder.value as PictureSectionBinder
        val headerBinding = views.binding

        val textDrawable = TextDrawable(
            headerBinding.getRootContext(),
            user.initial,
        )
        // The avatar URL is built for 200 dp converted to pixels, and the loader is given a
        // `TextDrawable` of the user's initial.
        headerBinding.avatarImage.loadImage(
            AssetUrls.buildAssetUrl(AssetReference.AvatarAsset(Conversions.dpToPx(200))),
            options = CircleImageLoader(textDrawable)
        )
        headerBinding.coverImage.load(user.coverImage)
        views.bindClickListeners()

        val adapter = groupEditorViewModel.value as ProfileEditSectionsHolder
        val displayName = adapter.displayNameCell.value as StatefulView
        val nameValue = user.displayName
        // A null display name is shown as empty text rather than a fallback string.
        displayName.setValueText(nameValue.orEmpty())

        val bio = adapter.bioCell.value as StatefulView
        bio.setMultiline(true)
        // A null tagline shows a fallback string, but the colour below uses `isNotEmptyString`. An
        // empty tagline therefore shows as empty text while still taking the second colour, the
        // same colour the null case gets.
        val tagline = user.tagline ?: adapter.binding.getRootContext().getString(2131953099)
        bio.setValueText(tagline)
        bio.setValueTextColor(
            if (user.tagline.isNotEmptyString()) 2130968973
            else 2130968978
        )

        val contactCell = adapter.contactCell.value as StatefulView
        // Both image cells get 6 dp corners, converted to pixels as a float.
        contactCell.binding.imageView.setCornerRadius(Conversions.dpToPxFloat(6.0f))

        val photoCell = adapter.photoCell.value as StatefulView
        photoCell.binding.imageView.setCornerRadius(Conversions.dpToPxFloat(6.0f))

        // The Instagram name and Facebook link switch to the placeholder text and colour only on null, so an empty
        // string keeps the normal colour.
        val postcode = user.postcode ?: adapter.binding.getRootContext().getString(2131952361)
        photoCell.setValueText(postcode)
        photoCell.setValueTextColor(
            if (user.postcode != null) 2130968973
            else 2130968978
        )

        val facebookUrl = user.addressLine ?: adapter.binding.getRootContext().getString(2131952361)
        contactCell.setValueText(facebookUrl)
        contactCell.setValueTextColor(
            if (user.addressLine != null) 2130968973
            else 2130968978
        )

        val socialCell = adapter.accountSettingsCell.value as StatefulView
        socialCell.setLabelRes(2131951997)

        // The order of this list is the order handed to `setCoordinators`. `socialCell`, read from
        // `accountSettingsCell`, is not part of it.
        val list = listOf<Coordinator>(
            displayName,
            bio,
            adapter.socialCell.value as SectionCoordinator,
            photoCell,
            contactCell
        )
        adapter.inputAdapter.setCoordinators(list)

        displayName.binding.apply {
            // The editor is seeded with the raw display name, falling back to `getNameOrDefault()`
            // when it is null.
            root.setOnClickListener(
                FragmentClickListener(
                    adapter,
                    ProfileField.DISPLAY_NAME,
                    nameValue ?: user.getNameOrDefault(),
                    ProfileTextChangeLambda(adapter, 0)
                )
            )
        }
        bio.binding.apply {
            // Unlike the display name, this passes the raw tagline, which may be null, not the
            // fallback text shown in the row.
            root.setOnClickListener(
                FragmentClickListener(
                    adapter, ProfileField.BIOGRAPHY, user.tagline, ProfileTextChangeLambda(adapter, 1)
                )
            )
        }
        // The last argument (0 here, 1 for the contact cell) selects which link the shared
        // `SocialLinkClickLambda` handles.
        photoCell.setOnClickListener(
            SocialLinkClickLambda(
                adapter,
                user,
                0
            )
        )
        contactCell.setOnClickListener(
            SocialLinkClickLambda(
                adapter,
                user,
                1
            )
        )
        adapter.binding.summarySection.arrowImageView.setOnClickListener(
            ActionClickListener(
                adapter,
                14
            )
        )
        socialCell.setOnClickListener(ProfileSectionCellLambda(adapter, 5))
    }

    /**
     * For a group, the file goes into `imageFile` when `type` is `AVATAR` and into `coverFile`
     * when it is `COVER`; any other type sends both as null. The profile path needs a non-null
     * file, and `file!!` throws on null.
     */
    fun uploadImage(file: File?, type: AccountInfo) {
        val isGroup = args.type is Args.Type.GROUP
        if (isGroup) {
            val data = GroupViewModel.updateGroup(
                groupViewModel,
                (args.type as Args.Type.GROUP).group.id,
                imageFile = if (type == AccountInfo.AVATAR) file else null,
                coverFile = if (type == AccountInfo.COVER) file else null
            )
            // The loading handler is passed in with the result observer so the same stream drives
            // both the loading state and the handling of the result.
            val stateObservers = arrayOf<StateHandler>(loadingCallback.value as LoadingStateHandler)
            observeState(data, viewLifecycleOwner, StateAvatarUrlObserver(stateObservers, this, type))
        } else {
            val data = profileViewModel.loadFromFile(file!!, type.value)
            val stateObservers = arrayOf<StateHandler>(loadingCallback.value as LoadingStateHandler)
            observeState(data, viewLifecycleOwner, StateProfileSaveObserver(stateObservers, type, this))
        }
    }

    /**
     * Fills the group editor. It loads the avatar from `renderer.subtitle` and the cover, then
     * sets up the invite and platform rows and the footer action.
     */
    fun bindUser(renderer: GroupRenderer) {
        val views = headerHolder.value as PictureSectionBinder
        val headerBinding = views.binding
        headerBinding.avatarImage.loadImage(renderer.subtitle, options = CircleImagePlaceholderLambda)
        headerBinding.coverImage.load(renderer.coverImage)
        views.bindClickListeners()

        val adapter = userEditorViewModel.value as GroupUpdateViews
        val inviteCell = adapter.aboutLayout as StatefulView
        inviteCell.setMultiline(true)
        val invite =
            renderer.inviteCode ?: adapter.binding.getRootContext().getString(2131952562)
        inviteCell.setValueText(invite)
        inviteCell.setValueTextColor(
            if (renderer.inviteCode != null) 2130968973
            else 2130968978
        )

        val platformCell = adapter.discussionLayout as StatefulView
        // Only the first character is upper-cased, so a name `abc` shows as `Abc`. A null platform
        // falls back to a string resource.
        val platform = renderer.platform?.name?.replaceFirstChar { it.uppercase() }
            ?: adapter.binding.getRootContext().getString(2131952563)
        platformCell.setValueText(platform)

        // The tint attribute is resolved against the current theme before it is applied.
        val platformIcon =
            if (renderer.hasRole()) 2130968969
            else 2130968978

        platformCell.setIconTint(
            ContextHelpers.themeAttribute(
                platformIcon,
                adapter.binding.getRootContext()
            )
        )

        // The bitmap is only set when `hasRole()` is true; otherwise the row keeps whatever icon
        // it already had.
        if (renderer.hasRole()) {
            platformCell.setIconBitmap(renderer.getIcon(true).toBitmap())
        }

        inviteCell.setOnClickListener(GroupSavedAction(0, adapter, renderer))
        platformCell.setOnClickListener(GroupSavedAction(1, adapter, renderer))
        val list = listOf<Coordinator>(
            inviteCell,
            adapter.sectionLayout as SectionCoordinator,
            platformCell
        )
        adapter.adapter.setCoordinators(list)
        // The footer action gets the fragment and the renderer, so it acts on the group bound
        // here.
        binding.footerInclude.root.setOnClickListener(ClickActionListener(17, this@SocialUpdateFragment, renderer))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The group branch shows `buttonRow` and hides `closeRow` and the loading animation; the
        // profile branch swaps the two rows.
        if (args.type is Args.Type.GROUP) {
            binding.buttonRow.setVisibility(View.VISIBLE)
            binding.closeRow.setVisibility(View.GONE)
            binding.loadingAnimation.setVisibility(View.GONE)

            // Only set when the view is recreated; reloads the group already shown
            userProfile?.let { profile ->
                observeState(
                    groupViewModel.observeGroup(profile.groupId),
                    viewLifecycleOwner,
                    StateGroupDataObserver(emptyArray<StateHandler>(), this)
                )
            }
            userProfile = GroupRenderer(
                (args.type as Args.Type.GROUP)
                    .group
            )
            // The form is bound from the argument's group right away without waiting for any
            // observer, so rows show data even before a reload arrives.
            bindUser(userProfile!!)
        } else {
            binding.buttonRow.setVisibility(View.GONE)
            binding.closeRow.setVisibility(View.VISIBLE)
            // The first load carries the loading handler; the ongoing `state` stream is observed
            // with no handlers.
            observeState(
                profileViewModel.loadFirst(),
                viewLifecycleOwner,
                StateProfileObserver(arrayOf<StateHandler>(loadingCallback.value as LoadingStateHandler), this)
            )
            observeState(
                profileViewModel.state,
                viewLifecycleOwner,
                StateProfileRefreshObserver(emptyArray<StateHandler>(), this)
            )
        }
    }

    @Parcelize
    data class Args(val type: Type) : ParcelableArgs {
        sealed class Type : ParcelableArgs {
            @Parcelize
            class GROUP(val group: CommunityGroup) : Type()

            @Parcelize
            class PROFILE : Type()
        }
    }
}
