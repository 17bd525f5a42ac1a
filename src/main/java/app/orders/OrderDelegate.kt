package app.orders

import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.app.R.attr as DefaultAttrs
import app.ui.binding.FragmentCellListBinding
import app.keyevent.ViewFinder as ViewLookup
import app.ui.binding2.TextBinding2
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator

/**
 * Binds an order's title, its action and its detail rows into a list cell with a header.
 */
internal class OrderDelegate(
    private val renderer: OrderRenderer,
) : BindingAdapter<Coordinator, ViewBinding>() {

    override val layoutId = 2131362188

    /**
     * Both child views are required. The first one missing throws with its resource name, so the
     * message points at the absent view.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(2131558821, parent, false)
        // Updated before each lookup so the thrown message names the lookup that failed.
        var id = 2131363527
        val recyclerView = ViewLookup.findChildView(2131363527, view) as RecyclerView?
        if (recyclerView != null) {
            id = 2131363643
            val header = ViewLookup.findChildView<android.view.View>(2131363643, view)
            if (header != null) {
                val headerBinding = TextBinding2.bind(header)
                return FragmentCellListBinding(view as ConstraintLayout, recyclerView, headerBinding)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding): Coordinator =
        OrderCoordinator(binding as FragmentCellListBinding)

    override fun bindContent(
        coordinator: Coordinator,
        binding: androidx.viewbinding.ViewBinding,
        payloads: List<Any>
    ) {
        val orderCoordinator = coordinator as OrderCoordinator
        val orderRenderer = renderer

        val titleView = orderCoordinator.viewModel.value.binding.text
        titleView.text = orderRenderer.title
        titleView.setTextColor(io.sentry.util.ContextHelpers.themeColor(DefaultAttrs.cby_colorTextPrimary, titleView.context))
        // Every access to viewModel.value returns the same header coordinator, so the action
        // belongs to the header that was bound above. It opens the order's page.
        orderCoordinator.viewModel.value.setActionButton(2131952383) { view ->
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(orderRenderer.orderId)))
        }

        FastAdapterDiffUtil.set(orderCoordinator.items, orderRenderer.details)
    }
}
