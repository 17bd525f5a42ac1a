/*
 * Binds one ride action tile. A placeholder clears its icon and label and shows shadows. A real
 * action gets an icon chosen by its challenge type, its type label, and an alpha set from status
 * and profile. The identifier, equals and hashCode define a tile's identity and content equality.
 */
package app.galreren

import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.util.ViewUtils
import app.integrations.ConnectedRideStatus as FeatureStatus
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.app.R
import bike.cowboy.app.databinding.RideActionItemBinding
import jalnefen.ChallengeRenderer

/**
 * One tile of the ride actions sheet. A null action is a placeholder shown while the actions load;
 * a locked feature or a user without the feature's profile sees the tile dimmed.
 */
internal class RideActionItem(
    val action: ChallengeRenderer?,
    val status: FeatureStatus,
    val isPro: Boolean,
) : BindingAdapter<Coordinator, RideActionItemBinding>() {

    override val layoutId: Int = R.id.ride_action_item

    /** Placeholders share one id; an action is identified by its challenge type. */
    override var identifier: Long = action?.type?.ordinal?.toLong() ?: -1L

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): RideActionItemBinding =
        RideActionItemBinding.inflate(inflater, parent, false)

    override fun createCoordinator(binding: RideActionItemBinding): Coordinator = object : Coordinator {}

    override fun bindContent(coordinator: Coordinator, binding: RideActionItemBinding, payloads: List<Any>) {
        // The local copy lets the null check below smart-cast action for the rest of the method.
        val action = action
        ViewUtils.setShadowVisible(binding.rideActionIcon, action == null)
        ViewUtils.setShadowVisible(binding.rideActionLabel, action == null)
        if (action == null) {
            binding.rideActionIcon.setImageDrawable(null)
            binding.rideActionLabel.text = null
            // Alpha is reset because a reused view may still carry the 0.4 of a dimmed tile.
            binding.root.alpha = 1f
            return
        }
        binding.rideActionIcon.setImageResource(
            when (action.type) {
                Challenge.Type.HIT -> R.drawable.ic_challenge_hit
                Challenge.Type.PUSH -> R.drawable.ic_challenge_push
                Challenge.Type.BURN -> R.drawable.ic_challenge_burn
                Challenge.Type.RACE -> R.drawable.ic_challenge_race
            }
        )
        binding.rideActionLabel.text = action.typeLabel
        // Either condition dims the tile. LOCKED with isPro true gives 0.4, and so does any status
        // with isPro false. Only a non-locked status for a pro user gives 1.
        binding.root.alpha = if (status == FeatureStatus.LOCKED || !isPro) 0.4f else 1f
    }

    /**
     * Compares challenges, not whole actions, so actions with equal challenges but different
     * labels count as equal. Two placeholders with the same status and isPro are also equal.
     */
    override fun equals(other: Any?): Boolean =
        other is RideActionItem && other.action?.challenge == action?.challenge &&
            other.status == status && other.isPro == isPro

    /**
     * All placeholders share the hash of -1, and all actions of one challenge type share one hash.
     */
    override fun hashCode(): Int = identifier.hashCode()
}
