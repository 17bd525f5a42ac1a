package app.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemLongClickListener(
    val holder: RecyclerView.ViewHolder,
    val helper: xj.c_2
) : View.OnLongClickListener {

    /**
     * Returns false, leaving the long click unconsumed, when the holder lacks an adapter tag,
     * position or item.
     */
    override fun onLongClick(view: View): Boolean {
        // Get parameters
        val adapter = holder.itemView.getTag(qj.l_2.fastadapter_item_adapter) as? qj.b_2 ?: return false
        val adapterPos = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return false
        val item = qj.b_2.a_2.b(holder) ?: return false
        return (helper as xj.d_2).c(view, adapterPos, adapter, item)
    }
}
