package app.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * A list item whose view is a view binding: subclasses create the binding in [createBinding] and
 * fill it in [bindItem]. [layoutId] is the item's view type.
 */
abstract class SimpleBindingItem : AbstractItem<SimpleBindingItem.BindingHolder>() {

    abstract val layoutId: Int

    abstract fun bindItem(binding: ViewBinding, payloads: List<Any>)

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding

    override val type: Int
        get() = layoutId

    /** The view comes from [createBinding], so no layout is inflated by id. */
    override val layoutRes: Int
        get() = 0

    override fun getViewHolder(parent: ViewGroup): BindingHolder =
        BindingHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun getViewHolder(v: View): BindingHolder =
        throw UnsupportedOperationException("SimpleBindingItem builds its view from createBinding")

    override fun bindView(holder: BindingHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bindItem(holder.binding, payloads)
    }

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
