/*
 * Maps a selected tab's position to the coordinator's item at that index, stores that value as
 * selected, then calls the coordinator's callback; unselect and reselect events are ignored.
 */
package app.tabs2

import com.google.android.material.tabs.TabLayout

class TabCoordinatorListener(
    private val coordinator: TabsCoordinator,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val value = coordinator.items[tab.position].value

        coordinator.selectedValue = value
        coordinator.onTabSelectedListener(value)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
