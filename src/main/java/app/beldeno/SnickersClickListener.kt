package app.beldeno

import android.view.View

/**
 * A tap on a snickers or its action: the banner's own action runs, then the holder's, which
 * dismisses the banner when it is set to go away by itself. [kind] tells the callers apart.
 */
class SnickersClickListener(
    @Suppress("unused") private val kind: Int,
    private val bannerData: BannerData,
    private val holder: SnickersHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        bannerData.onClick?.invoke()
        holder.onClick()
    }
}
