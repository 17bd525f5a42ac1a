package app.tabs2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.c_2

class TabCoordinatorListener(
    private val coordinator: TabsCoordinator,
) : c_2 {
    override fun a(tab: TabLayout.Tab) {
        val value = coordinator.items[tab.position].value

        // Stores the value before notifying, so the listener sees selectedValue already updated.
        coordinator.selectedValue = value
        coordinator.onTabSelectedListener(value)
    }
}
