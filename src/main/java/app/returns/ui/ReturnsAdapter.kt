/*
 * Inflates the returns card and checks its five required child views. It keeps the two buttons and
 * the item list in a ReturnsBinding. createCoordinator wraps that binding in a ReturnsCoordinator,
 * which owns the nested list adapter. bindContent fills that nested list with one
 * ReturnItemAdapter per item renderer. It also wires both buttons to open the shipment's links.
 */
package app.returns.ui

import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ReturnsBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.keyevent.ViewFinder

class ReturnsAdapter(
    private val renderer: ReturnShipmentRenderer
) : BindingAdapter<Coordinator, ViewBinding>() {
    override val layoutId = 2131362207

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ReturnsBinding {
        val view = inflater.inflate(2131558822, parent, false)
        // id is updated before each lookup, so the exception names the first required view that is
        // missing.
        var id = 2131362543
        // These two text views are required for inflation to succeed but are not stored in the
        // binding.
        if ((ViewFinder.findChildViewById(2131362543, view) as MaterialTextView?) != null) {
            id = 2131362761
            val trackCollectionButton = ViewFinder.findChildViewById(2131362761, view) as MaterialButton?
            if (trackCollectionButton != null) {
                id = 2131362918
                if ((ViewFinder.findChildViewById(2131362918, view) as MaterialTextView?) != null) {
                    id = 2131363004
                    val sendReturnsButton = ViewFinder.findChildViewById(2131363004, view) as MaterialButton?
                    if (sendReturnsButton != null) {
                        id = 2131363527
                        val returnItems = ViewFinder.findChildViewById(2131363527, view) as RecyclerView?
                        if (returnItems != null) {
                            return ReturnsBinding(
                                view as LinearLayout,
                                trackCollectionButton,
                                sendReturnsButton,
                                returnItems
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding) =
        ReturnsCoordinator(binding as ReturnsBinding)

    override fun bindContent(
        coordinator: Coordinator,
        binding: androidx.viewbinding.ViewBinding,
        payloads: List<Any>
    ) {
        coordinator as ReturnsCoordinator

        // Replaces the nested list's contents with freshly built row adapters, diffed against the
        // current ones. A bind with three item renderers leaves exactly three rows.
        FastAdapterDiffUtil.set(
            coordinator.items,
            renderer.items.map { ReturnItemAdapter(it) }
        )

        // setOnClickListener replaces any earlier listener, so binding again does not stack click
        // handlers.
        coordinator.binding.sendReturnsButton.setOnClickListener(
            ReturnLinkClickListener(coordinator, renderer)
        )

        // isTrackLink = true makes this button open the collection-point link instead of the
        // return label link.
        coordinator.binding.trackCollectionButton.setOnClickListener(
            ReturnLinkClickListener(coordinator, renderer, isTrackLink = true)
        )
    }
}
