package app.ui.kit

import com.mikepenz.fastadapter.IItemVHFactory
import com.mikepenz.fastadapter.items.BaseItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list item backed by a view binding. Subclasses inflate the binding (VB), create its coordinator
 * (C, often a [Coordinator]) and bind content to both in [bindContent].
 */
abstract class BindingAdapter<C : Any, VB : ViewBinding> : BaseItem<RecyclerView.ViewHolder>(), IItemVHFactory<RecyclerView.ViewHolder> {
    /** The item's layout id, which is also its view type. */
    abstract val layoutId: Int

    override val type: Int
        get() = layoutId

    /** Whether the item spans the whole row of a grid. */
    open val isFullWidth: Boolean
        get() = false

    /**
     * The coordinator is created once per holder, right after inflation, and reused for every
     * later bind of that holder.
     */
    final override fun getViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = inflateBinding(layoutInflater, parent)
        return BindingViewHolder(
            binding = binding,
            coordinator = createCoordinator(binding)
        )
    }

    /**
     * This hook and the other empty ones below are final, so subclasses cannot override them.
     */
    final override fun unbindView(holder: RecyclerView.ViewHolder) {
    }

    final override fun attachToWindow(holder: RecyclerView.ViewHolder) {
    }

    final override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast holds for holders created by getViewHolder above.
        @Suppress("UNCHECKED_CAST")
        val bindingHolder = holder as BindingViewHolder<C, VB>
        // The base bindView runs before bindContent, which receives the same payload list.
        super.bindView(bindingHolder, payloads)
        bindContent(bindingHolder.coordinator, bindingHolder.binding, payloads)
    }

    final override fun detachFromWindow(holder: RecyclerView.ViewHolder) {
    }

    /**
     * Binds the payloads to a coordinator and its binding.
     */
    abstract fun bindContent(coordinator: C, binding: VB, payloads: List<Any>)
    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): VB
    abstract fun createCoordinator(binding: VB): C

    /**
     * Holds a binding and its coordinator.
     */
    class BindingViewHolder<C, VB : ViewBinding>(
        val binding: VB,
        val coordinator: C,
    ) : RecyclerView.ViewHolder(binding.root)
}
