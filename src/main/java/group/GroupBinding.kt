/*
 * Keeps a group row's root layout and its four child views together as one ViewBinding, with the
 * root reachable only through getRoot.
 */
package group

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import bike.cowboy.app.shared.views.GroupImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Views of a group row (layout group_avatars_item), looked up by GroupItemAdapter.
 */
class GroupBinding(
    private val rootView: ConstraintLayout,
    val groupImage: GroupImageView,
    val groupName: MaterialTextView,
    val activeViews: Group,
    val separator: View,
) : ViewBinding {
    /**
     * The return type narrows View to ConstraintLayout, so callers get the root's layout class
     * without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
