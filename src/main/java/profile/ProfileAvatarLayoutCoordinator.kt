package profile

import android.view.View
import app.ui.binding.BannerBinding
import app.ui.kit.Coordinator

/**
 * The avatar of the profile setup screen: a tap on the image or its text runs [onClick];
 * [onAvatarMissing] runs when the user has no picture to show.
 */
class ProfileAvatarLayoutCoordinator(
    val binding: BannerBinding,
    val onClick: View.OnClickListener,
    val onAvatarMissing: () -> Any,
) : Coordinator
