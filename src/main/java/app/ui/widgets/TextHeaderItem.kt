/*
 * List item that shows a header text in the inflated item_header layout, either start-aligned or
 * centered. Its binding wraps the inflated root as a MaterialTextView, and its coordinator is an
 * empty object.
 */
package app.ui.widgets

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.LabelBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import bike.cowboy.app.R
import com.google.android.material.textview.MaterialTextView

class TextHeaderItem(
    val text: String,
    val centered: Boolean = false,
) : BindingAdapter<Coordinator, androidx.viewbinding.ViewBinding>() {
    override val layoutId: Int = R.id.item_header

    /**
     * The default id is the text's hash, so two headers with equal text share an id unless identifier
     * assigns another.
     */
    override var identifier = text.hashCode().toLong()

    override fun bindContent(
        coordinator: Coordinator,
        viewBinding: androidx.viewbinding.ViewBinding,
        payloads: List<Any>,
    ) {
        // The cast relies on viewBinding having come from inflateBinding below; any other binding
        // type throws ClassCastException.
        with(viewBinding as LabelBinding) {
            rootView.apply {
                gravity = if (centered) Gravity.CENTER else Gravity.START
                this.text = this@TextHeaderItem.text
            }
        }
    }

    /**
     * Each call returns a new empty Coordinator.
     */
    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding): Coordinator = object : Coordinator {}

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): androidx.viewbinding.ViewBinding {
        // attachToRoot is false, so the list adds the view to the parent itself; a null result
        // throws NullPointerException.
        val view = inflater.inflate(R.layout.item_header, parent, false) ?: throw NullPointerException("rootView")
        return LabelBinding(view as MaterialTextView)
    }
}
