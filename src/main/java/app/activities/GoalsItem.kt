package app.activities

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.kit.BindingAdapter
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyItemActivitiesGoalsBinding

/**
 * The week card: the riding minutes of each day of the week that the feed's stats card holds. The
 * coordinator follows the feed itself, so binding has nothing to add.
 */
class GoalsItem(private val navigator: GoalsNavigator) : BindingAdapter<GoalsCoordinator, CbyItemActivitiesGoalsBinding>() {
    override val layoutId: Int = R.id.activities_goals_item

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): CbyItemActivitiesGoalsBinding =
        CbyItemActivitiesGoalsBinding.inflate(inflater, parent, false)

    override fun createCoordinator(binding: CbyItemActivitiesGoalsBinding) = GoalsCoordinator(binding, navigator)

    override fun bindContent(coordinator: GoalsCoordinator, binding: CbyItemActivitiesGoalsBinding, payloads: List<Any>) {
    }
}
