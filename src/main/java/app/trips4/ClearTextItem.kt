/*
 * Recycler item that, on each bind, empties the text of every TextView among the non-container
 * views under the DetailBinding2 root, using LeafViewFilter to skip ViewGroups.
 */
package app.trips4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.viewbinding.ViewBinding
import app.ui.binding.DetailBinding2
import app.ui.items.SimpleBindingItem as BindingItem

class ClearTextItem : BindingItem() {
    // View type id of this item
    override val layoutId: Int = 2131362240

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup): ViewBinding = DetailBinding2.inflate(inflater, group)

    override fun bindItem(binding: ViewBinding, payloads: List<Any>) {
        val b: DetailBinding2 = binding as DetailBinding2;
        // allViews includes the root itself; the filter keeps only non-ViewGroup views, and of
        // those only TextViews are cleared.
        b.root.allViews.filter(LeafViewFilter).forEach { it: View ->
            it.takeIf { it is TextView }?.let { it: View ->
                it as TextView
            }?.setText(null)
        }
    }

}
