/*
 * A list adapter item that inflates the item_tabs layout and passes its stored selected value,
 * items and callback to a new TabsCoordinator, which builds the tabs.
 */
package app.tabs2

import bike.cowboy.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TabsBinding
import app.ui.kit.BindingAdapter

class TabsItem(
    private val selectedValue: Any?,
    private val items: List<TabItem>,
    private val onTabSelectedListener: (Any?) -> Unit,
) : BindingAdapter<TabsCoordinator, TabsBinding>() {

    /**
     * Equal item lists give equal identifiers, whatever the selected value or callback are.
     */
    override var identifier: Long = items.hashCode().toLong()

    override val layoutId = 2131362241

    override fun createCoordinator(binding: TabsBinding): TabsCoordinator {
        return TabsCoordinator(binding, selectedValue, items, onTabSelectedListener)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) = TabsBinding.bind(inflater.inflate(R.layout.item_tabs, parent, false))

    override fun bindContent(
        coordinator: TabsCoordinator,
        binding: TabsBinding,
        payloads: List<Any>,
    ) {

    }
}
