package app.tabs2

import app.ui.binding.TabsBinding
import app.ui.kit.Coordinator

class TabsCoordinator(
    val binding: TabsBinding,
    var selectedValue: Any?,
    val items: List<TabItem>,
    val onTabSelectedListener: (Any?) -> Unit,
) : Coordinator {

    /**
     * Lazy so that one listener instance is shared by init and every select call.
     */
    private val tabSelectionListener = lazy { TabCoordinatorListener(this) }

    init {
        val tabLayout = binding.tabLayout

        tabLayout.k()

        tabLayout.j1.clear()

        items.forEach { item ->
            val tab = tabLayout.i()

            // Fails fast when the new tab has no parent, since its resources supply the label.
            val parent = tab.f ?: throw IllegalArgumentException("Tab not attached to a TabLayout")

            tab.a(parent.resources.getText(item.labelResId))

            tabLayout.b(tab, tabLayout.z0.isEmpty())
        }

        select(selectedValue, true)

        tabLayout.a(tabSelectionListener.value)
    }

    fun select(value: Any?, smoothScroll: Boolean) {
        val tabLayout = binding.tabLayout

        if (!smoothScroll) {
            tabLayout.j1.clear()
        }

        // If no item matches the value, indexOfFirst gives -1 and that is passed on unchanged.
        tabLayout.l(
            this.items.indexOfFirst { it.value == value }
                .let { tabLayout.h(it) },
            true,
        )

        tabLayout.a(tabSelectionListener.value)
    }
}
