/*
 * Hosts profile editing in one fragment container: onCreate records the screen track, creates the
 * image cropper, sets up the toolbar and places a profile-typed SocialUpdateFragment in the
 * container. showSocialLinkFragment puts a SocialLinkFragment for one platform into that same
 * container. As the ResultCallback, onResult routes every picture request through the single
 * AvatarCropper, so onCreate must have run before any request arrives.
 */
package bike.cowboy.app.features.community.profile.edit

import app.model.TrackRegistry
import app.core2.Outcome
import android.os.Bundle
import app.avatar.AvatarCropper
import app.avatar.CropConfig
import app.autounlock.HelpActivity
import bike.cowboy.app.R
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import app.ui.binding.ActivityBinding
import extensions.withArgs
import io.sentry.android.core.internal.util.ActivityHelpers.setContentBinding
import io.sentry.util.F
import io.sentry.util.ContextHelpers.themeColor
import kotlin.LazyThreadSafetyMode.NONE
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.groups.picture.ResultCallback
import app.profile.edit.AccountInfo
import app.profile.edit.SocialPlatform

class ProfileEditionActivity : HelpActivity(), ResultCallback {
    /**
     * The first access inflates the layout and sets it as the content view; that happens in
     * onCreate when the toolbar is wired. NONE means no locking, so access stays on one thread.
     */
    private val binding by lazy(NONE) { ActivityBinding.inflate(layoutInflater).also { setContentBinding(this, it) } }
    /**
     * Assigned in onCreate; reaching onResult earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var imagePicker: AvatarCropper

    /**
     * Each call overwrites the shared cropper's callback and aspect ratio, so only the latest
     * request receives the crop outcome.
     */
    override fun onResult(pictureType: AccountInfo, callback: (Outcome) -> Unit) {
        imagePicker.onCropped = callback
        // AVATAR gets a square crop; every other picture type gets 16:9.
        val aspect = if (pictureType == AccountInfo.AVATAR) CropConfig.SQUARE_ASPECT else CropConfig.RATIO_16_9
        // Set before the picker launches so the crop uses this request's ratio.
        imagePicker.config.value.aspectRatio = aspect
        imagePicker.launchImagePicker()
    }

    fun showSocialLinkFragment(type: SocialPlatform, value: String?) {
        // Uses the same container id as the initial fragment; the args carry the platform and its
        // current value, null when there is none.
        supportFragmentManager.F(
            binding.fragmentContainer.id,
            SocialLinkFragment().apply { withArgs(SocialLinkFragment.Args(type, value)) },
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackRegistry.setTrack(this, "screenview.profile.edit")
        imagePicker = AvatarCropper(this)
        ToolbarController(binding.toolbar, HomeButtonStyle.ARROW, getString(R.string.edit_profile), this)
        applyToolbarColor(binding.toolbar, themeColor(R.attr.toolbarBackgroundColor, this))

        supportFragmentManager.F(
            binding.fragmentContainer.id,
            SocialUpdateFragment().apply { withArgs(SocialUpdateFragment.Args(SocialUpdateFragment.Args.Type.PROFILE())) },
            false,
            false
        )
    }
}
