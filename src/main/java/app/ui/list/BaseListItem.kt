package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.IItemVHFactory
import com.mikepenz.fastadapter.items.BaseItem

/**
 * A list item that inflates its own view binding and binds it again on every bind; [layoutId] is
 * also its view type.
 */
abstract class BaseListItem : BaseItem<RecyclerView.ViewHolder>(), IItemVHFactory<RecyclerView.ViewHolder> {
    abstract val layoutId: Int

    override val type: Int
        get() = layoutId

    abstract fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewBinding?

    open fun bind(binding: ViewBinding, payloads: List<Any>) {
    }

    override fun getViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BindingHolder(inflate(LayoutInflater.from(parent.context), parent)!!)

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bind((holder as BindingHolder).binding, payloads)
    }

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
