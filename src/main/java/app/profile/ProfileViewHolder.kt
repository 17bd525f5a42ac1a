/*
 * Holds a GroupBinding and builds its four medal rows lazily through MedalCellFactory; profile
 * keeps the last rendered user profile.
 */
package app.profile

import app.ui.binding.GroupBinding
import app.ui.kit.Coordinator

class ProfileViewHolder( val binding: GroupBinding) : Coordinator {
    val lastWeekPositionCell = lazy(MedalCellFactory(this, 2))
    val goldMedalsCell = lazy(MedalCellFactory(this, 1))
    val silverMedalsCell = lazy(MedalCellFactory(this, 3))
    val bronzeMedalsCell = lazy(MedalCellFactory(this, 0))

    var profile: UserProfileRenderer? = null
}
