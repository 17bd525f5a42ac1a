/*
 * Adapts group renderers to list rows. A row layout is inflated and each required child view is
 * checked. The views are wrapped in a GroupBinding, which createCoordinator places inside a
 * GroupCoordinator. bindContent then fills the image, name and active views through that
 * coordinator. The casts in createCoordinator and bindContent throw ClassCastException unless they
 * receive a GroupBinding and a GroupCoordinator.
 */
package group

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.groups2.GroupRenderer
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import bike.cowboy.app.shared.views.GroupImageView
import com.google.android.material.textview.MaterialTextView
import io.sentry.vendor.Conversions
import app.keyevent.ViewFinder as ViewLookup
import java.io.Serializable

class GroupItemAdapter(private val groupRenderer: GroupRenderer) :
    BindingAdapter<Coordinator, ViewBinding>() {

    override val layoutId: Int = 2131362159
    override fun createCoordinator(binding: ViewBinding) =
        GroupCoordinator(binding as GroupBinding)

    // Inflates the row and fails with the resource name of the first missing child view
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        val view = inflater.inflate(2131558779, group, false)
        // missingId is moved forward before each lookup. When a lookup returns null and the
        // nesting falls through, it therefore names the view that was not found. For example, a
        // missing name view leaves it at the second id.
        var missingId = 2131362832
        val groupImage = ViewLookup.findChildView(2131362832, view) as GroupImageView?
        if (groupImage != null) {
            missingId = 2131362835
            val groupName = ViewLookup.findChildView(2131362835, view) as MaterialTextView?
            if (groupName != null) {
                missingId = 2131363442
                val activeViews = ViewLookup.findChildView(2131363442, view) as Group?
                if (activeViews != null) {
                    missingId = 2131363443
                    // This view must exist, but it is not kept in the binding.
                    if (ViewLookup.findChildView(2131363443, view) as ImageView? != null) {
                        missingId = 2131363654
                        val lastChild = ViewLookup.findChildView<View>(2131363654, view)
                        if (lastChild != null) {
                            // The root must be a ConstraintLayout; otherwise this cast throws
                            // ClassCastException instead of the NullPointerException below.
                            return GroupBinding(
                                view as ConstraintLayout,
                                groupImage,
                                groupName,
                                activeViews,
                                lastChild
                            )
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName itself throws if missingId
        // is not a known resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Payloads are ignored, so every call rebinds all the views.
     */
    override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {

        val coord = coordinator as GroupCoordinator
        val itemBinding = binding as GroupBinding
        val renderer = groupRenderer

        // Views are read through the coordinator's binding rather than the binding argument; this
        // local name shadows the parameter.
        val binding = coord.binding
        // The image size is set to 32 dp in pixels before the avatars are loaded into it.
        binding.groupImage.size = Conversions.dpToPx(32)
        GroupImageView.launchLoad(binding.groupImage, renderer.memberAvatars as Serializable)
        binding.groupName.text = renderer.displayName
        // The active views show only when the group is not archived; isArchived being true hides
        // them.
        binding.activeViews.isVisible = renderer.isArchived.not()
    }
}
