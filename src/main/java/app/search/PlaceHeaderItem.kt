/*
 * Defines the FastAdapter header item for place search, which inflates list_place_header_cell into
 * a view holder that binds no data.
 */
package app.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.app.R
import com.mikepenz.fastadapter.items.AbstractItem

class PlaceHeaderItem : AbstractItem<PlaceHeaderItem.PlaceHeaderViewHolder>() {
    /**
     * A menu ID resource serves as this item's view type key.
     */
    override val type: Int = R.id.menu_search_place_header

    override var isSelectable: Boolean = true

    override val layoutRes: Int = R.layout.list_place_header_cell

    override fun getViewHolder(v: View): PlaceHeaderViewHolder = PlaceHeaderViewHolder(v)

    class PlaceHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
