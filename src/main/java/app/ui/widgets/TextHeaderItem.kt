package app.ui.widgets

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.LabelBinding
import bike.cowboy.app.R
import com.google.android.material.textview.MaterialTextView

class TextHeaderItem(
    val text: String,
    val centered: Boolean = false,
) : sj.a_2() {
    val type: Int = R.id.item_header

    /**
     * The default id is the text's hash, so two headers with equal text share an id unless i()
     * assigns another.
     */
    var itemId = text.hashCode().toLong()

    override fun e(): Long = itemId

    override fun f(): Int = type

    override fun i(g: Long) {
        itemId = g
    }

    override fun k(
        viewBinding: androidx.viewbinding.ViewBinding,
        payloads: List<*>,
    ) {
        with(viewBinding as LabelBinding) {
            textView.apply {
                // Both gravities are set explicitly because a recycled view may still carry the
                // other one.
                gravity = if (centered) Gravity.CENTER else Gravity.START
                this.text = this@TextHeaderItem.text
            }
        }
    }

    override fun l(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): androidx.viewbinding.ViewBinding {
        // The layout root must be a MaterialTextView, or the cast below throws.
        val view = inflater.inflate(R.layout.item_header, parent, false) ?: throw NullPointerException("rootView")
        return LabelBinding(view as MaterialTextView)
    }
}
