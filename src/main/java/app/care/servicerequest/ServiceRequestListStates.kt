package app.care.servicerequest

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

/**
 * One of the list screen's state views (loading, empty, error), laid over the list. Showing one
 * hides the other two; all of them hide as soon as the list holds rows again.
 */
abstract class ServiceRequestListState(protected val fragment: ServiceRequestListFragment) {
    protected abstract val view: View

    init {
        fragment.binding.list.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = hideWhenFilled()

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = hideWhenFilled()
        })
    }

    private fun hideWhenFilled() {
        if ((fragment.binding.list.adapter?.itemCount ?: 0) > 0) view.isVisible = false
    }

    protected fun show(visible: Boolean) {
        val binding = fragment.binding
        if (visible) {
            listOf(binding.loading, binding.emptyText, binding.empty.rootView).forEach { it.isVisible = it === view }
        } else {
            view.isVisible = false
        }
    }
}

/** The progress shown on a first load; a pull-to-refresh passes false and keeps the list. */
class ServiceRequestListLoading(fragment: ServiceRequestListFragment) : ServiceRequestListState(fragment) {
    override val view: View get() = fragment.binding.loading

    fun bind(visible: Boolean) = show(visible)
}

/** The text shown when the user has no service request. */
class ServiceRequestListEmpty(fragment: ServiceRequestListFragment) : ServiceRequestListState(fragment) {
    override val view: View get() = fragment.binding.emptyText

    fun bind(visible: Boolean) = show(visible)
}

/** The error view; its message is the failure's, or stays as it was when there is none. */
class ServiceRequestListError(fragment: ServiceRequestListFragment) : ServiceRequestListState(fragment) {
    override val view: View get() = fragment.binding.empty.rootView

    fun bind(visible: Boolean, message: String?) {
        if (message != null) fragment.binding.empty.emptyMessageTextView.text = message
        show(visible)
    }
}
