/*
 * A list decoration adapter whose row is the leaderboard footer layout, inflated unattached to its
 * parent.
 */
package userprofile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IdRes
import app.ui.decoration.BaseDecorationAdapter
import bike.cowboy.app.R
import bike.cowboy.app.databinding.ViewLeaderboardFooterBinding

/**
 * The blank footer block closing the profile list.
 */
class ProfileFooterItem : BaseDecorationAdapter() {

    @IdRes
    override val layoutId = R.id.profile_footer_item

    /**
     * Passing false leaves attaching the view to parent to the caller; true would add it at once.
     */
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ) = ViewLeaderboardFooterBinding.inflate(layoutInflater, parent, false)
}
