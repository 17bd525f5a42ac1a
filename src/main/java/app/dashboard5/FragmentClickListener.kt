package app.dashboard5

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.jalbevik.state.GuideMeFragment
import app.jalbevik.ui.TheftAlarmSuspend
import app.leaderboard.setup.GroupItem
import app.leaderboard.setup.ProfileGroupsFragment
import app.leaderboard.setup.ProfileResultHandler
import app.state.StateHandler
import com.mikepenz.fastadapter.select.getSelectExtension
import kotlinx.coroutines.launch
import livedata.observeState

/**
 * Click listener of several fragments; [kind] selects what a click does with [fragment], which is
 * cast to the fragment that kind expects.
 */
class FragmentClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // The show-me-my-bike button rings the bike; the view model's state drives the button.
            1 -> {
                val viewModel = (fragment as GuideMeFragment).guideViewModel
                viewModel.viewModelScope.launch { TheftAlarmSuspend(viewModel)() }
            }
            // The groups screen joins the selected groups; the result closes the setup flow.
            7 -> {
                val groupsFragment = fragment as ProfileGroupsFragment
                val ids = groupsFragment.selectionManager.getSelectExtension().selectedItems
                    .map { (it as GroupItem).groupRenderer.groupId }
                groupsFragment.viewModel.updateOrder(ids).observeState(
                    groupsFragment.viewLifecycleOwner,
                    ProfileResultHandler(arrayOf(groupsFragment.contentAdapter.value as StateHandler), groupsFragment)
                )
            }
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }
}
