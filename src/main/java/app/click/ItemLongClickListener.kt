/*
 * Handles a long click on a list row by looking up its FastAdapter from the view tag, its adapter
 * position and its item, then passing them to a LongClickEventHook. It returns false, leaving the
 * click unconsumed, when any of these is missing. `helper` must be a LongClickEventHook, or the
 * cast throws.
 */
package app.click

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.R
import com.mikepenz.fastadapter.listeners.EventHook
import com.mikepenz.fastadapter.listeners.LongClickEventHook
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemLongClickListener(
    val holder: RecyclerView.ViewHolder,
    val helper: EventHook<IItem<*>>
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Get parameters
        val adapter = holder.itemView.getTag(R.id.fastadapter_item_adapter) as? FastAdapter<IItem<*>> ?: return false
        val adapterPos = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return false
        val item = FastAdapter.getHolderAdapterItem<IItem<*>>(holder) ?: return false
        return (helper as LongClickEventHook<IItem<*>>).onLongClick(view, adapterPos, adapter, item)
    }
}
