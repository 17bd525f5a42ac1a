/*
 * Supplies the groups section item: inflateBinding builds a GroupsBinding from a recycler view and
 * a section header, and createCoordinator passes it, with the lifecycle owner, view model and
 * long-press callback, to a GroupsCoordinator that does the loading and display.
 */
package app.groups2

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.group.GroupViewModel
import app.keyevent.ViewFinder
import app.ui.binding.GroupsBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import app.ui.widgets.SectionHeaderBinding

class GroupsDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val groupsViewModel: GroupViewModel,
    private val onGroupLongPress: (GroupRenderer) -> Unit
) : BindingAdapter<Coordinator, ViewBinding>() {
    override val layoutId = 2131362143

    /**
     * Does nothing; the content is filled by the GroupsCoordinator from createCoordinator through
     * its own lifecycle callbacks.
     */
    override fun bindContent(coordinator: Coordinator, binding: androidx.viewbinding.ViewBinding, payloads: List<Any>) {
    }

    /**
     * Throws with the name of the first missing view, the recycler view checked before the header;
     * the header view is bound through SectionHeaderBinding.bind.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(2131558782, parent, false)
        var missingId = 2131363527
        val recyclerView = ViewFinder.findChildViewById(2131363527, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131363643
            val headerView = ViewFinder.findChildViewById<android.view.View>(2131363643, view)
            if (headerView != null) {
                val header = SectionHeaderBinding.bind(headerView)
                return GroupsBinding(view as ConstraintLayout, recyclerView, header)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each GroupsCoordinator created here adds itself as a lifecycle observer in its init block.
     */
    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding) = GroupsCoordinator(
        binding as GroupsBinding,
        lifecycleOwner,
        groupsViewModel,
        onGroupLongPress
    )
}
