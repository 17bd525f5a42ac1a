package app.banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.beldeno.BannerData
import bike.cowboy.coreui.views.banner.BannerContainer

/**
 * Ends a banner's countdown: once it runs out (not when it is cancelled for a newer banner), the
 * banner is hidden as if it timed out, not dismissed by the user.
 */
class BannerCompletionListener(
    private val container: BannerContainer,
    private val data: BannerData,
) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled || container.bannerData !== data) return
        container.bannerData = null
        container.onHideListener?.invoke(data, false)
    }
}
