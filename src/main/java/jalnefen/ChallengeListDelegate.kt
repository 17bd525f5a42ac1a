/*
 * Renders a list of challenge levels as one row holding its own nested RecyclerView.
 * inflateBinding finds that inner RecyclerView, and createCoordinator sets up its adapter and
 * click forwarding. bindContent then wraps each holder in a ChallengeLevelDelegate and hands the
 * list to the adapter.
 */
package jalnefen

import bike.cowboy.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListBinding
import app.ui.kit.BindingAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import jalnefen.ChallengeClickListener
import app.keyevent.ViewFinder
import ui.view.ItemDiffCallback

class ChallengeListDelegate(
    val renderer: List<ChallengeLevelHolder>,
    val onClickListener: ChallengeClickListener
) : BindingAdapter<ChallengeListCoordinator, ListBinding>() {

    // view id shared by the challenge delegates
    override val layoutId: Int = 2131362224

    override fun bindContent(
        coordinator: ChallengeListCoordinator,
        binding: ListBinding,
        payloads: List<Any>
    ): Unit = with(coordinator) {
        val delegates = renderer.map { ChallengeLevelDelegate(it) }
        // FastAdapterDiffUtil compares the new delegates with the current items through
        // ItemDiffCallback, so a rebind updates only the rows that changed.
        FastAdapterDiffUtil.set(adapter, delegates, ItemDiffCallback())
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ListBinding {
        val v = inflater.inflate(R.layout.list_challenges, parent, false)
        // A missing RecyclerView fails at once with its resource name, and the root must be a
        // LinearLayout or the cast at the return throws.
        val recyclerView = ViewFinder.findChildViewById(2131362283, v) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = v.resources.getResourceName(2131362283)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ListBinding(v as LinearLayout, recyclerView)
    }

    override fun createCoordinator(binding: ListBinding) = ChallengeListCoordinator(binding, onClickListener)
}
