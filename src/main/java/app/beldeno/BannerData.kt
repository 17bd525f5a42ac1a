package app.beldeno

import app.ui.kit.NotificationRequest2

/**
 * What one banner shows and how it behaves. Banners are told apart by [tag]; a [duration] of -1
 * keeps the banner until it is dismissed. SnickersFactory fills in the rest.
 */
class BannerData(override val tag: String, val duration: Long) : NotificationRequest2 {
    var text: CharSequence? = null

    var subtitle: CharSequence? = null

    var textColor: Int? = null

    var backgroundColor: Int? = null

    /**
     * The accent of the banner: its outline and its countdown indicator.
     */
    var subtitleColor: Int? = null

    var isDismissable: Boolean = true

    /**
     * Whether the banner goes away by itself once its duration has passed.
     */
    var autoDismiss: Boolean = true

    override var priority: Int = 0

    var onClick: (() -> Unit)? = null

    /**
     * Whether a tap on the banner also dismisses it.
     */
    var dismissOnClick: Boolean = false

    var actionText: CharSequence? = null
}
