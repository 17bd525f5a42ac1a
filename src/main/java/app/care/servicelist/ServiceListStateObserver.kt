/*
 * Handles each screen State by first forwarding it to every given StateObserver. When the state
 * carries a ServiceListRenderer, it then fills the fragment's views from that renderer. The title
 * shadow follows the loading state whether or not data is present. The address (notes) decides
 * whether the card or the content layout and list are shown, and loading switches between the
 * container and the header.
 */
package app.care.servicelist

import app.common.util.ViewUtils
import app.componentupdate.MultiActionLambda
import app.crash.ui.ClickAction
import app.dashboard2.FunctionClickListener
import app.navigation2.ToolbarController
import app.galreren.SheetActionHandler
import app.state.StateObserver
import androidx.core.view.isVisible
import bike.cowboy.coreui.State

class ServiceListStateObserver(private val bindings: Array<StateObserver>, private val fragment: ServiceListFragment) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (binding in bindings) {
            binding.render(state)
        }
        // This is null when the state carries no data, and then only the shadow below is updated.
        val model = state.tryGetData() as ServiceListRenderer?

        ViewUtils.setShadowVisible(fragment.binding.titleText, state is State.Loading)
        if (model != null) {
            val binding = fragment.binding
            val toolbarLazy = fragment.toolbarLazy
            (toolbarLazy.value as ToolbarController).setTitle(model.title.replace("\n", " \n"))
            binding.footerText.setText(model.model.emptyServices)
            (toolbarLazy.value as ToolbarController).toolbar.subtitle = model.subtitle
            // When loading is true, the container shows, the header hides and nested scrolling is
            // enabled. When it is false, all three are reversed.
            binding.container.isVisible = model.loading
            binding.headerLayout.isVisible = !model.loading
            binding.scrollView.isNestedScrollingEnabled = model.loading
            binding.messageText.setText(model.model.emptyServicesTitle)
            // With notes null, the card shows, while the content layout and the list hide, and
            // titleText receives null.
            binding.card.isVisible = model.notes == null
            binding.contentLayout.isVisible = model.notes != null
            binding.titleText.text = model.notes
            binding.list.isVisible = model.notes != null
            val summaryBinding = FooterBindingHolder(fragment.binding.summaryCard)
            // The overlay shows only when there is no subscription, there is a purchase banner and
            // there is an address.
            binding.overlay.isVisible = !model.offered && model.hasContact && model.notes != null
            val onClickListener = MultiActionLambda(25, model, binding)
            val customBinding = summaryBinding.binding
            customBinding.valueText.setText(model.email)
            customBinding.titleText.setText(model.website)
            customBinding.secondCard.setOnClickListener(FunctionClickListener(onClickListener, 8))
            // Each state replaces the whole item list with one ServiceCardModel per card renderer.
            val list = model.items.map { ServiceCardModel(it) }
            fragment.itemsList.setItems(list)
            fragment.adapter.onClickListener = SheetActionHandler(6, model, fragment)
            binding.secondaryButton.setOnClickListener(ClickAction(8))
        }
    }
}
