/*
 * Rebuilds a TabLayout from a list of items, selects the tab whose value equals the given one, and
 * then attaches a single lazily created listener that reports later user selections. With
 * smoothScroll false, select detaches all listeners first, so that programmatic change is not
 * reported back.
 */
package app.tabs2

import app.ui.binding.TabsBinding
import app.ui.kit.Coordinator

class TabsCoordinator(
    val binding: TabsBinding,
    var selectedValue: Any?,
    val items: List<TabItem>,
    val onTabSelectedListener: (Any?) -> Unit,
) : Coordinator {

    private val tabSelectionListener = lazy { TabCoordinatorListener(this) }

    init {
        val tabLayout = binding.tabLayout

        tabLayout.removeAllTabs()

        tabLayout.clearOnTabSelectedListeners()

        items.forEach { item ->
            val tab = tabLayout.newTab()

            val parent = tab.parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")

            tab.setText(parent.resources.getText(item.labelResId))

            // While the tabs are being built, only the first added tab is marked selected.
            tabLayout.addTab(tab, tabLayout.tabCount == 0)
        }

        select(selectedValue, true)

        tabLayout.addOnTabSelectedListener(tabSelectionListener.value)
    }

    fun select(value: Any?, smoothScroll: Boolean) {
        val tabLayout = binding.tabLayout

        if (!smoothScroll) {
            tabLayout.clearOnTabSelectedListeners()
        }

        // A value matching no item gives index -1, and getTabAt then yields null.
        tabLayout.selectTab(
            this.items.indexOfFirst { it.value == value }
                .let { tabLayout.getTabAt(it) },
            true,
        )

        tabLayout.addOnTabSelectedListener(tabSelectionListener.value)
    }
}
