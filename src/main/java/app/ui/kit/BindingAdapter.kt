package app.ui.kit

import com.mikepenz.fastadapter.items.BaseItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list item backed by a view binding. Subclasses inflate the binding, create its [Coordinator]
 * and bind content to both in [bindContent].
 */
abstract class BindingAdapter : BaseItem<RecyclerView.ViewHolder>(), qj.k_2 {
    override fun h() = false

    /**
     * The coordinator is created once per holder, right after inflation, and reused for every
     * later bind of that holder.
     */
    final override fun a(parent: ViewGroup): RecyclerView.ViewHolder {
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
    final override fun b(o0: RecyclerView.ViewHolder) {
    }

    final override fun j(o0: RecyclerView.ViewHolder) {
    }

    final override fun c(o0: RecyclerView.ViewHolder, list: List<Any>) {
        // The cast holds for holders created by a() above.
        val holder = o0 as BindingViewHolder
        // The base c runs before bindContent, which receives the same payload list.
        super.c(holder, list)
        bindContent(holder.coordinator, holder.binding, list)
    }

    final override fun d(o0: RecyclerView.ViewHolder) {
    }

    /**
     * Binds the payloads to a [Coordinator] and its binding.
     */
    abstract fun bindContent(coordinator: Coordinator, binding: androidx.viewbinding.ViewBinding, payloads: List<Any>)
    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding
    abstract fun createCoordinator(binding: androidx.viewbinding.ViewBinding): Coordinator

    /**
     * Holds a binding and its [Coordinator].
     */
    class BindingViewHolder(
        val binding: androidx.viewbinding.ViewBinding,
        val coordinator: Coordinator,
    ) : RecyclerView.ViewHolder(binding.root)
}
