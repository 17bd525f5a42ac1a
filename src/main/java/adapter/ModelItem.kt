package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.IItemVHFactory
import com.mikepenz.fastadapter.items.BaseItem

/**
 * A list item drawn by a view binding: subclasses create the binding and bind their model to it.
 * The item's id is [itemId] when [hasStableIds] is set, and no id otherwise.
 */
abstract class ModelItem<VB : ViewBinding> : BaseItem<ModelItem.BindingHolder<VB>>(),
    IItemVHFactory<ModelItem.BindingHolder<VB>> {
    /** The item's layout id, which is also its view type. */
    abstract val layoutId: Int

    open var itemId: Long = -1L

    open val hasStableIds: Boolean = false

    override val type: Int
        get() = layoutId

    override var identifier: Long
        get() = if (hasStableIds) itemId else -1L
        set(value) {
            itemId = value
        }

    override fun getViewHolder(parent: ViewGroup): BindingHolder<VB> =
        BindingHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun bindView(holder: BindingHolder<VB>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bind(holder.binding, payloads)
    }

    abstract fun bind(viewBinding: VB, payloads: List<Any>)

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    /** Holds the binding of one item view. */
    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
