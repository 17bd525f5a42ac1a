/*
 * Runs a multi-step group creation flow inside one fragment container. onCreate sets up the
 * cross-button toolbar and the theme colors, then shows the name step seeded from the activity
 * arguments. Each ScreenCallbacks method puts a different screen into the same container, and
 * onNavigate hides the toolbar before showing the created-group screen. onResult hands picture
 * requests to an image cropper, choosing the aspect ratio from the picture type. Every change to
 * the back stack rebuilds the options menu.
 */
package bike.cowboy.app.features.community.groups.creation

import app.model.TrackRegistry
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isVisible
import app.autounlock.HelpActivity
import bike.cowboy.app.R
import app.ui.binding.ActivityBinding
import app.fragment.ParcelableArgs
import extensions.putArgs
import app.groups.GroupChatLinkFragment
import app.groups.picture.GroupCreationArgsFromActivity
import app.groups.picture.GroupPictureFragment
import app.groups.picture.ResultCallback
import app.groups.picture.ScreenCallbacks
import app.avatar.AvatarCropper
import app.avatar.CropConfig
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import io.sentry.android.core.internal.util.ActivityHelpers.setContentBinding
import io.sentry.util.FragmentHelpers
import io.sentry.util.F
import io.sentry.util.ContextHelpers.themeColor
import kotlinx.parcelize.Parcelize
import groups.Group2 as Group
import app.profile.edit.AccountInfo
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import uikit.TransitionDirection
import ui.view.hideKeyboard
import app.core2.Outcome

class GroupCreationActivity : HelpActivity(), ScreenCallbacks, ResultCallback {
    private lateinit var toolbarHelper: ToolbarController
    private lateinit var imagePicker: AvatarCropper

    /**
     * Inflation and setContentBinding run once, as a side effect of the first read of binding, so
     * that first read installs the content view. The read must come after super.onCreate.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        ActivityBinding.inflate(layoutInflater).also {
            setContentBinding(this, it)
        }
    }
    val binding: ActivityBinding by bindingLazy

    /**
     * Computed on first read, which is at the name step in onCreate.
     */
    private val args: Args by lazy(GroupCreationArgsFromActivity(this))

    // Called whenever the fragment back stack changes
    private val fragmentCallbacks: () -> Unit = {
        invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here so that the lateinit field is set before any onResult call reads it.
        imagePicker = AvatarCropper(this)

        toolbarHelper = ToolbarController(
            toolbar = binding.toolbar,
            _homeButton = HomeButtonStyle.CROSS,
            title = "",
            activity = this,
        )

        // The toolbar and the navigation bar share the background theme color.
        applyToolbarColor(binding.toolbar, themeColor(R.attr.backgroundColor, this))
        window.navigationBarColor = themeColor(R.attr.backgroundColor, this)

        // The first screen is the name step, given the optional group name from the activity
        // arguments. That name can be null.
        val nameFragment = GroupNameFragment()
        putArgs(
            nameFragment,
            GroupNameFragment.Args(
                groupName = args.groupName,
            ),
        )
        supportFragmentManager.F(binding.fragmentContainer.id, nameFragment, false, false)

        // Registered after the first screen is placed. On each back stack change,
        // invalidateOptionsMenu rebuilds the toolbar menu for the screen now showing.
        supportFragmentManager.addOnBackStackChangedListener(fragmentCallbacks)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The help item reports one action to every registered listener, with feature and
            // context pairs, then opens an Intercom help article. Returning true marks the item as
            // handled, and other items fall through to the superclass.
            R.id.toolbar_task_help -> {
                for (listener in TrackRegistry.listeners) {
                    listener.track(
                        "action.get_help",
                        "feature" to "group_discussion_link",
                        "context" to "group_creation",
                    )
                }
                Intercom.client().presentContent(IntercomContent.Article("5913933"))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBack() {
        val insetChild = binding.root
        // The keyboard is hidden from the root view so it does not stay open over the next screen.
        insetChild.hideKeyboard()

        supportFragmentManager.F(binding.fragmentContainer.id, GroupPictureFragment())
    }

    override fun onNavigate(group: Group) {
        // The toolbar is hidden for the final screen, whose own start button finishes this
        // activity.
        binding.toolbar.isVisible = false

        val createdFragment = GroupCreatedFragment()
        putArgs(
            createdFragment,
            GroupCreatedFragment.Args(
                group = group,
            ),
        )
        // The created screen is shown with a vertical transition, unlike the other steps, which go
        // through the shorter helper.
        FragmentHelpers.replaceFragment(
            supportFragmentManager,
            binding.fragmentContainer.id,
            createdFragment,
            true,
            false,
            true,
            TransitionDirection.VERTICAL,
        )
    }

    override fun onRetry() {
        val descriptionFragment = GroupDescriptionFragment()
        // The description step is given default arguments.
        putArgs(descriptionFragment, GroupDescriptionFragment.Args())
        supportFragmentManager.F(binding.fragmentContainer.id, descriptionFragment)
    }

    override fun onDismiss() {
        val insetChild = binding.root
        insetChild.hideKeyboard()

        // The keyboard is hidden first, then the chat link step is shown with default arguments.
        val chatLinkFragment = GroupChatLinkFragment()
        putArgs(chatLinkFragment, GroupChatLinkFragment.GroupChatLinkArgs())
        supportFragmentManager.F(binding.fragmentContainer.id, chatLinkFragment)
    }

    override fun onResult(
        pictureType: AccountInfo,
        callback: (Outcome) -> Unit,
    ) {
        // Each request overwrites the previous callback, so only the latest caller receives the
        // crop outcome.
        imagePicker.onCropped = callback

        // For example, AVATAR gets a square crop, and any other picture type gets 16:9.
        val aspectRatio = if (pictureType == AccountInfo.AVATAR) {
            CropConfig.SQUARE_ASPECT
        } else {
            CropConfig.RATIO_16_9
        }
        // The ratio is written into the cropper config before launch, so the picker uses this
        // request's ratio.
        imagePicker.config.value.aspectRatio = aspectRatio
        imagePicker.launchImagePicker()
    }

    @Parcelize
    data class Args(
        val groupName: String?,
        val isPrivateGroup: Boolean,
    ) : ParcelableArgs
}
