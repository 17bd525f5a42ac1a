/*
 * Hosts the screen for updating an existing group: the group arrives in a parcelable Args, and
 * onCreate wraps it into a SocialUpdateFragment shown in the fragment container. The activity also
 * serves as that screen's callback target. Dismiss and back both hide the keyboard and finish, and
 * picture requests go through onResult, which reconfigures and launches one shared AvatarCropper.
 * That cropper and the toolbar controller are only assigned in onCreate, so no callback may use
 * them earlier. The options menu handles one help item itself and passes every other item to the
 * superclass.
 */
package bike.cowboy.app.features.community.groups.update

import app.core2.Outcome
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import app.avatar.AvatarCropper
import app.avatar.CropConfig
import app.autounlock.HelpActivity
import com.yalantis.ucrop.model.AspectRatio
import app.ui.binding.ActivityBinding
import extensions.putArgs
import groups.Group2 as Group
import app.groupupdate.GroupUpdateInteractor
import app.groupupdate.GroupUpdateArgsProvider
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import app.fragment.ParcelableArgs
import app.groups.picture.ResultCallback
import app.groups.picture.ScreenCallbacks
import app.profile.edit.AccountInfo
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.model.TrackRegistry
import ui.view.hideKeyboard

class GroupUpdateActivity : HelpActivity(), ScreenCallbacks, GroupUpdateInteractor, ResultCallback {

    /**
     * The first access inflates the layout and also installs it as the content view, so whichever
     * step reads binding first in onCreate decides when the view appears.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) } }
    /**
     * Created in onCreate; onResult throws if it runs before then.
     */
    private lateinit var imagePicker: AvatarCropper

    // grab the group we're updating
    data class Args(val group: Group) : ParcelableArgs {

        // Parcelable implementation
        override fun describeContents() = 0
        /**
         * Only the group is written, so the parcel holds exactly one parcelable.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeParcelable(group, flags)
        /**
         * Exposed as a static JVM field, which is where the platform looks for a Parcelable
         * creator.
         */
        companion object { @JvmField val CREATOR = ArgsCreator() }
        class ArgsCreator: Parcelable.Creator<Args> {
            /**
             * Reads the group back with this class's loader; the !! throws if the parcel holds
             * null instead of a group.
             */
            override fun createFromParcel(source: Parcel) = Args(source.readParcelable<Group>(Args::class.java.classLoader)!!)
            override fun newArray(size: Int) = arrayOfNulls<Args>(size)
        }

    }

    // grab incoming args
    val args: Args by lazy(GroupUpdateArgsProvider(this))

    lateinit var toolbarManager: ToolbarController

    /**
     * Same steps as onBack: the keyboard is hidden from the root view before the activity
     * finishes.
     */
    override fun onDismiss() {

        binding.root.hideKeyboard()
        finish()

    }

    override fun onBack() {

        // dismiss keyboard, just in case
        binding.root.hideKeyboard()

        // close the host activity
        finish()
    }

    override fun onNavigate(group: Group) { }

    /**
     * For example, AVATAR gets the square ratio, while any other AccountInfo value gets 16:9.
     */
    override fun onResult(pictureType: AccountInfo, callback: (Outcome) -> Unit){

        // pick an aspectRatio based on the incoming image type
        val aspectRatio: AspectRatio =  when(pictureType){
            AccountInfo.AVATAR -> CropConfig.SQUARE_ASPECT
            else -> CropConfig.RATIO_16_9
        }

        // The ratio and callback are replaced on each call, so the crop outcome reaches only the
        // most recent caller.
        imagePicker.config.value.aspectRatio = aspectRatio

        // configure the callback
        imagePicker.onCropped = callback

        // launch the photo picker
        imagePicker.launchImagePicker()

    }

    override fun onRetry() {
    }

    /**
     * super runs first, and then the cropper is created before any fragment callback can reach
     * onResult.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // configure the image picker
        imagePicker = AvatarCropper(this)

        // create and attach the toolbar controller
        toolbarManager = ToolbarController(binding.toolbar, HomeButtonStyle.CROSS, "", this)
        applyToolbarColor(binding.toolbar, ContextHelpers.themeColor(2130968809, this))

        // create the root fragment for the group, and show it
        val root = SocialUpdateFragment()
        // The group is wrapped as the GROUP type and attached as fragment arguments before the
        // fragment is shown.
        root.putArgs(SocialUpdateFragment.Args(SocialUpdateFragment.Args.Type.GROUP(args.group)))

        // savedInstanceState isn't checked, so this runs on every onCreate, including after
        // recreation.
        FragmentHelpers.replaceFragment(supportFragmentManager, binding.fragmentContainer.id, root, false, false, false, null, 52)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the help item as consumed, so the superclass never sees it.
        return when(item.itemId) {
            // help menu item
            2131362863 -> {
                // Each registered listener receives the same event, with the feature and context
                // pairs.
                for (listener in TrackRegistry.listeners) {
                    listener.trackEvent("action.get_help", "feature" to "group_discussion_link", "context" to "group_actions")
                }
                // Opens the help article with the given id through the Intercom client.
                val intercom = Intercom.client()
                intercom.presentContent(IntercomContent.Article("5913933"))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
